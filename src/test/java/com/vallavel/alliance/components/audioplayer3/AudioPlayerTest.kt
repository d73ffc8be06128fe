/*
 * Robolectric tests of the audio player started from deep links: on-demand play, its controls and
 * seeking, live streams, playing on after leaving the screen, and the media states sent to the
 * store. The player and the current item sit in objects that outlive activities, so tearDown
 * releases the service and clears the item; otherwise one test's player would carry into the next.
 * Each test first calls the local step helper, which waits until the player activity is on top and
 * holds the expected item. The player getter and the fragment getter read live objects on each
 * access, so they are valid only after that wait.
 */
package com.vallavel.alliance.components.audioplayer3

import androidx.media3.exoplayer.ExoPlayer
import com.vallavel.alliance.components.ComponentDrawerActivity
import com.vallavel.alliance.components.audioplayer3.helpers.AlliancePlayerWrapper
import com.vallavel.alliance.components.audioplayer3.service.AudioPlayerService
import com.vallavel.alliance.components.audioplayer3.service.AudioServiceManager
import com.vallavel.alliance.components.audioplayer3.ui.AudioPlayerActivity
import com.vallavel.alliance.components.audioplayer3.ui.AudioPlayerFragment
import com.vallavel.alliance.components.audioplayer3.ui.AudioPlayerViewModel
import com.vallavel.alliance.constants.MediaPlayerState
import com.vallavel.alliance.data.AppPersonaProvider
import com.vallavel.alliance.start.AppDriver
import com.vallavel.alliance.sys.bootstrap.CoreModule
import com.vallavel.alliance.sys.redux.state.AppState
import com.vallavel.alliance.sys.redux.state.TrackingEventType
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.rekotlin.StoreSubscriber
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The audio player (on demand, live, in the background) as the app runs it from a deep link. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp")
class AudioPlayerTest {
    private lateinit var driver: AppDriver

    @Before
    fun setUp() {
        AppPersonaProvider.reset()
        // No log callback is given, because these tests check the player rather than launched
        // links.
        driver = AppDriver()
        // There is no launcher step; each test starts cold from its deep link.
        driver.skipOnboarding()
    }

    @After
    fun tearDown() {
        driver.finish()
        // the player and its item outlive screens (an object): a new process starts without them
        AudioServiceManager.releaseService(driver.app)
        // Clearing both fields leaves currentAudioItem empty for the next test's checks.
        AudioServiceManager.currentAudioItem.audioDetails = null
        AudioServiceManager.currentAudioItem.currentAudioObject = null
    }

    /**
     * The wrapper is asked on every access, so this is the instance the app uses now. `!!` fails
     * if no player has been made yet.
     */
    private val player: ExoPlayer get() = AlliancePlayerWrapper.getPlayerInstance(driver.app)!!
    /**
     * With no current item this is the string "null", because toString on a null Uri gives "null".
     * A string comparison against an expected URI therefore fails cleanly instead of throwing.
     */
    private val playing get() = player.currentMediaItem?.localConfiguration?.uri.toString()
    /**
     * A cold link goes through the splash, which waits for the config, persona and Firestore stand-ins, and
     * the medium loads off the main thread: on a busy machine either outlasts a settle's quiet time. So
     * the app runs until the player activity is on top with the item in the player, playing it unless the
     * player was paused (the next item then waits paused, as the app has it), within 3 minutes.
     */
    private fun step(step: String, item: String, plays: Boolean = true) {
        driver.step(step)
        // With plays = false the wait ends as soon as the item is loaded, whether or not it plays.
        driver.waitFor("$item in the player, playing: $plays") { driver.top is AudioPlayerActivity && playing == item && (player.isPlaying || !plays) }
    }

    /**
     * Throws unless exactly one AudioPlayerFragment is attached.
     */
    private val fragment get() = driver.fragments().filterIsInstance<AudioPlayerFragment>().single()

    @Test
    fun anAudioLinkPlaysThatMediumItsControlsDriveThePlayerAndTheListPlaysAnother() {
        step("alliance://audio_detail?audio_id=a-rdg-1", "http://127.0.0.1:8471/files/audio/a-rdg-1.mp3")

        assertTrue(driver.top is AudioPlayerActivity)
        assertEquals("http://127.0.0.1:8471/files/audio/a-rdg-1.mp3", playing)
        assertTrue(player.isPlaying)
        val binding = fragment.audioDetailBinding!!
        // audioPlay toggles, so one click on the playing item pauses it.
        binding.audioPlay.performClick()
        driver.settle()
        assertFalse(player.isPlaying)
        // The position is read while paused, so it does not move between the seeks. For example,
        // from a position p, forward 10 gives p + 10 000 ms and back 10 returns to p.
        val at = player.currentPosition
        binding.audioForward10.performClick()
        driver.settle()
        assertEquals(at + 10_000, player.currentPosition)
        binding.audioBack10.performClick()
        driver.settle()
        assertEquals(at, player.currentPosition)
        // UpdateProgress takes milliseconds as a float; 20_000f puts the player at 20 000 ms.
        fragment.viewModel!!.onUIEvent(AudioPlayerViewModel.UIEvent.UpdateProgress(20_000f))
        driver.settle()
        assertEquals(20_000, player.currentPosition)

        // the player was paused above: the new item loads and stays paused
        step("tap:Coach's corner: week 3", "http://127.0.0.1:8471/files/audio/a-rdg-2.mp3", plays = false)
        assertEquals("http://127.0.0.1:8471/files/audio/a-rdg-2.mp3", playing)
        // The item's details follow the tapped list entry, id a-rdg-2.
        assertEquals("a-rdg-2", AudioServiceManager.currentAudioItem.audioDetails?.id)
    }

    @Test
    fun liveAudioPlaysThePersonasStreamAndAPlsItemPlaysTheStreamItLists() {
        step("alliance://live_audio_player", "http://127.0.0.1:8072/live/dragons-radio.mp3")
        assertEquals("http://127.0.0.1:8072/live/dragons-radio.mp3", playing)
        // The service manager and the player both treat the stream as live.
        assertTrue(AudioServiceManager.isLive())
        assertTrue(player.isPlaying && player.isCurrentMediaItemLive)

        // A second deep link replaces the live stream in the same player.
        step("alliance://audio_detail?audio_id=a-rdg-radio", "http://127.0.0.1:8072/live/game-day.mp3")
        assertEquals("http://127.0.0.1:8072/live/game-day.mp3", playing)
        assertTrue(player.isPlaying && player.isCurrentMediaItemLive)
    }

    @Test
    fun leavingThePlayerKeepsItPlayingAndTheDrawersAudioButtonBringsItBack() {
        step("alliance://audio_detail?audio_id=a-rdg-1", "http://127.0.0.1:8471/files/audio/a-rdg-1.mp3")
        // driver.services maps a service class name to a reference whose get() returns the running
        // service.
        assertTrue(driver.services[AudioPlayerService::class.java.name]?.get() is AudioPlayerService)

        // Back closes the player activity, but the service and the player keep running.
        driver.top!!.onBackPressed()
        driver.settle()
        assertTrue(driver.top is ComponentDrawerActivity)
        assertTrue(player.isPlaying)
        assertTrue(AudioPlayerService::class.java.name in driver.services)

        // The drawer's audio control is tapped by its accessibility label, and the same item comes
        // back playing.
        step("tap:Audio, button", "http://127.0.0.1:8471/files/audio/a-rdg-1.mp3")
        assertTrue(driver.top is AudioPlayerActivity)
        assertEquals("http://127.0.0.1:8471/files/audio/a-rdg-1.mp3", playing)
        assertTrue(player.isPlaying)
    }

    @Test
    fun pauseResumeAndTheEndReachTheStore() {
        val seen = mutableListOf<MediaPlayerState>()
        // Only media_state_update events are kept, and a state equal to the last one kept is
        // dropped, so repeated dispatches count once.
        CoreModule.mainStore.subscribe(object : StoreSubscriber<AppState> {
            override fun newState(state: AppState) {
                state.trackingState?.takeIf { it.event == TrackingEventType.media_state_update }?.mediaState
                    ?.takeIf { it != seen.lastOrNull() }?.let { seen.add(it) }
            }
        })
        step("alliance://audio_detail?audio_id=a-rdg-1", "http://127.0.0.1:8471/files/audio/a-rdg-1.mp3")
        val binding = fragment.audioDetailBinding!!
        // The first click pauses and the second resumes.
        binding.audioPlay.performClick()
        driver.settle()
        binding.audioPlay.performClick()
        // Seeking to 29 500 ms lets the medium play on to its end, so the wait for
        // CONTENT_COMPLETE can end.
        fragment.viewModel!!.onUIEvent(AudioPlayerViewModel.UIEvent.UpdateProgress(29_500f))
        driver.waitFor("the end of the medium") { MediaPlayerState.CONTENT_COMPLETE in seen }

        // Exactly these three states arrive, in this order and each once.
        assertEquals(listOf(MediaPlayerState.CONTENT_PAUSE, MediaPlayerState.CONTENT_PLAY, MediaPlayerState.CONTENT_COMPLETE), seen)
        // The last tracking state carries the medium's title as its name.
        assertEquals("Dragons Weekly podcast, episode 12", CoreModule.mainStore.state.trackingState?.name)
    }
}
