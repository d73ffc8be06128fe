/*
 * Opens videos through video_detail links with AppDriver and checks the prepared stream, the lock
 * view, the ad source, captions, full screen and picture-in-picture, the cast button and the
 * Youbora plugin. Every open goes through step, which waits until the newest VideoActivity's view
 * model holds the requested id. `video` looks the activity up afresh on each read, and the next-up
 * test shows that the same activity object then carries the new video.
 */
package com.vallavel.alliance.components.videoplayer

import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import androidx.mediarouter.app.MediaRouteButton
import com.google.android.exoplayer2.source.ads.AdsMediaSource
import com.google.android.exoplayer2.upstream.DataSpec
import com.google.android.gms.cast.framework.CastState
import com.npaw.youbora.lib6.exoplayer2.Exoplayer2Adapter
import com.npaw.youbora.lib6.plugin.Plugin
import com.vallavel.alliance.components.videoplayer.ui.VideoActivity
import com.vallavel.alliance.core.R
import com.vallavel.alliance.data.AppPersonaProvider
import com.vallavel.alliance.sdks.youbora.provider.YouboraProvider
import com.vallavel.alliance.start.AppDriver
import com.vallavel.alliance.sys.bootstrap.CoreModule
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.util.ReflectionHelpers

/** The video player as the app runs it from a video_detail deep link. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp")
class VideoPlayerTest {
    private lateinit var driver: AppDriver

    @Before
    fun setUp() {
        AppPersonaProvider.reset()
        driver = AppDriver()
        // No launcher step: each test's first link starts the app cold.
        driver.skipOnboarding()
    }

    @After
    fun tearDown() = driver.finish()

    /**
     * Entries whose get() gives null are dropped; null when no VideoActivity is on the stack.
     */
    private val video get() = driver.stack.map { it.get() }.filterIsInstance<VideoActivity>().lastOrNull()

    /**
     * A cold link goes through the splash (config, persona and Firestore stand-ins) and the video loads
     * off the main thread; the player, its controls and the captions button are set up only when it has
     * loaded. On a busy machine either outlasts a settle's quiet time, so the test waits until the
     * video is loaded.
     */
    private fun step(step: String, id: String): VideoActivity {
        driver.step(step)
        driver.waitFor("video $id") { video?.viewModel?.video?.value?.id == id }
        // The wait has seen a non-null activity with this id, so !! holds.
        return video!!
    }

    private fun open(id: String) = step("alliance://video_detail?video_id=$id", id)

    /**
     * The URI of the current media item; with no item it reads "null", since toString on a null
     * value gives that string.
     */
    private val VideoActivity.playing get() = player.currentMediaItem?.localConfiguration?.uri.toString()

    @Test
    fun aVideoLinkPreparesItsStreamAndANextUpTapSwitchesToIt() {
        val video = open("v-rdg-1")
        assertEquals("http://127.0.0.1:8471/files/video/v-rdg-1.m3u8", video.playing)
        assertTrue(video.player.playWhenReady)
        assertTrue(driver.texts().map { it.text.toString() }.contains("Training camp: day one"))

        // Tapping the next-up title switches to v-rdg-2, and the step waits for it.
        step("tap:Training camp: day one", "v-rdg-2")
        // The activity object found at the start now holds the new video.
        assertEquals("v-rdg-2", video.viewModel.video.value?.id)
        assertEquals("http://127.0.0.1:8471/files/video/v-rdg-2.m3u8", video.playing)
        assertEquals("Training camp: day one", video.binding.videoDetailTitle.text.toString())
    }

    @Test
    fun aLockedVideoShowsTheLockAndDoesNotPlay() {
        val video = open("v-rdg-3")
        assertEquals(View.VISIBLE, video.binding.videoLockContainer.visibility)
        assertEquals(View.GONE, video.binding.playerVideoContainer.visibility)
        // The locked video gives the player no media items, and the store records it as the
        // current locked media.
        assertEquals(0, video.player.mediaItemCount)
        assertEquals("v-rdg-3", CoreModule.mainStore.state.viewState?.currentLockedMedia?.id)
    }

    @Test
    fun theVastTagReachesTheAdsLoaderWithTimestampAndRandomIdFilledIn() {
        val video = open("v-rdg-1")
        val adUrl = video.binding.details!!.adUrl!!
        // correlator and rid must both be digits at the end of the URL.
        assertTrue(adUrl, Regex("preroll\\.xml\\?correlator=\\d+&rid=\\d+$").containsMatchIn(adUrl))
        val source = video.playerController.manager!!.currentMediaSource
        assertTrue(source is AdsMediaSource)
        // The private adTagDataSpec field is read by reflection; its URI starts with the ad URL
        // from the details.
        assertTrue(ReflectionHelpers.getField<DataSpec>(source, "adTagDataSpec").uri.toString().startsWith(adUrl))
    }

    @Test
    fun captionsToggleRotationGoesFullScreenAndLeavingEntersPictureInPicture() {
        val video = open("v-rdg-2")
        val captions = video.findViewById<ImageButton>(R.id.exo_cc)
        captions.performClick()
        assertEquals(true, video.playerController.liveCaptionsStatus.value)
        assertEquals(video.getString(R.string.captions_enabled), captions.contentDescription)

        // "+land" adds landscape to the qualifiers, and configurationChange applies it to the
        // activity.
        RuntimeEnvironment.setQualifiers("+land")
        driver.stack.last().configurationChange()
        assertTrue(video.playerController.isFullscreen())
        assertEquals(View.GONE, video.binding.videoDetailTitle.visibility)
        assertEquals(ViewGroup.LayoutParams.MATCH_PARENT, video.binding.playerRoot.layoutParams.height)

        // userLeaving sends the user-leave callback, which puts the activity into
        // picture-in-picture.
        driver.stack.last().userLeaving()
        assertTrue(video.isInPictureInPictureMode)
    }

    @Test
    fun withChromecastOnTheCastButtonIsSetUpAndWithNoRoutePlaybackStaysLocal() {
        val video = open("v-rdg-2")
        val button = video.findViewById<MediaRouteButton>(R.id.media_route_button)
        assertEquals(View.VISIBLE, button.visibility)
        assertFalse(button.routeSelector.isEmpty)
        // With no cast devices, playback stays local on the same stream.
        assertEquals(CastState.NO_DEVICES_AVAILABLE, video.castContext.castState)
        assertEquals("http://127.0.0.1:8471/files/video/v-rdg-2.m3u8", video.playing)
        assertTrue(video.player.playWhenReady)
    }

    @Test
    fun withYouboraIncludedItsPluginHasTheAccountAndFollowsThePlayer() {
        val video = open("v-rdg-2")
        // The plugin is read by reflection from a private static field of YouboraProvider.
        val plugin = ReflectionHelpers.getStaticField<Plugin>(YouboraProvider::class.java, "youboraPlugin")
        assertEquals("samplevideoaccount", plugin.options.accountCode)
        val adapter = plugin.adapter as Exoplayer2Adapter
        assertSame(video.player, adapter.player)
        // The joined flag is set only once playback has started, so the test waits for it.
        driver.waitFor("the plugin joining the playback") { adapter.flags.isJoined }
        assertTrue(adapter.flags.isJoined)

        video.player.pause()
        // settle lets the pause reach the adapter before its paused flag is read.
        driver.settle()
        assertTrue(adapter.flags.isPaused)
    }
}
