/*
 * Acts as the ExoPlayer's listener, turning playback callbacks into one StateFlow of
 * SimpleMediaState and passing user PlayerEvents on to the player and MediaTracker. Construction
 * registers the listener and creates a Job used only as a cancellation token. When playback
 * starts, a main-dispatcher coroutine polls the position every second, publishing Progress and
 * pinging AudioTrackingHelper. It stops once the token it captured is cancelled by a pause or
 * Stop.
 */
package com.vallavel.alliance.components.audioplayer3.service

import androidx.media3.common.MediaItem
import androidx.media3.common.Player
import androidx.media3.exoplayer.ExoPlayer
import com.vallavel.alliance.components.audioplayer3.helpers.AudioDetails
import com.vallavel.alliance.components.audioplayer3.helpers.AudioTrackingHelper
import com.vallavel.alliance.data.models.content.Media
import com.vallavel.alliance.sys.providers.analytics.MediaTracker
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

class AudioPlayerServiceListener(
    private val player: ExoPlayer
): Player.Listener {

    /**
     * Every update replaces the value, and StateFlow drops a value equal to the current one, so
     * setting Playing(false) twice reaches collectors once.
     */
    private val _simpleMediaState = MutableStateFlow<SimpleMediaState>(SimpleMediaState.Initial)
    val simpleMediaState = _simpleMediaState.asStateFlow()

    sealed class SimpleMediaState {
        object Initial: SimpleMediaState()
        data class Ready(val duration: Long): SimpleMediaState()
        data class Progress(val progress: Long): SimpleMediaState()
        data class Buffering(val progress: Long): SimpleMediaState()
        data class Playing(val isPlaying: Boolean): SimpleMediaState()
        data class Complete(val progress: Long): SimpleMediaState()
    }

    /**
     * No work runs in this Job; the progress loop only reads its isCancelled flag.
     */
    private var job: Job? = null // progress job

    var duration: Long = 0L
    var progress: Long = 0L

    init {
        player.addListener(this)
        job = Job()
    }

    /**
     * Replaces the current item rather than queueing it, and prepare moves the player toward
     * READY, where duration gets filled in.
     */
    fun addMediaItem(mediaItem: MediaItem, live: Boolean = false, audioDetails: AudioDetails, media: Media? = null) {
        player.setMediaItem(mediaItem)
        player.prepare()
        AudioTrackingHelper.setupForMediaAndDetails(audioDetails, media, live)
    }

    suspend fun onPlayerEvent(playerEvent: PlayerEvent) {
        when(playerEvent) {
            PlayerEvent.Backward -> player.seekBack()
            PlayerEvent.Forward -> player.seekForward()
            PlayerEvent.PlayPause -> {
                if(player.isPlaying) {
                    player.pause()
                    MediaTracker.pause()
                } else {
                    player.play()
                    MediaTracker.play()
                }
            }
            // Ends progress polling and reports Playing(false); the player itself keeps its state.
            PlayerEvent.Stop -> stopProgressUpdate()
            is PlayerEvent.UpdateProgress -> {
                // The float is truncated to whole milliseconds, e.g. 12500.7f seeks to 12500.
                player.seekTo((playerEvent.newProgress).toLong())
            }
        }
    }

    sealed class PlayerEvent {
        object Backward: PlayerEvent()
        object Forward: PlayerEvent()
        object PlayPause: PlayerEvent()
        object Stop: PlayerEvent()
        data class UpdateProgress(val newProgress: Float): PlayerEvent()
    }

    override fun onPlaybackStateChanged(playbackState: Int) {
        when(playbackState) {
            ExoPlayer.STATE_BUFFERING -> {
                _simpleMediaState.value = SimpleMediaState.Buffering(player.currentPosition)
                progress = player.currentPosition
            }
            // duration keeps the value from the most recent READY, and progress keeps the last
            // buffering or polled position.
            ExoPlayer.STATE_READY -> {
                _simpleMediaState.value = SimpleMediaState.Ready(player.duration)
                duration = player.duration
            }
            ExoPlayer.STATE_ENDED -> {
                _simpleMediaState.value = SimpleMediaState.Complete(player.currentPosition)
                MediaTracker.complete()
            }
        }
    }

    override fun onIsPlayingChanged(isPlaying: Boolean) {
        _simpleMediaState.value = SimpleMediaState.Playing(isPlaying)
        AudioServiceManager.isAudioPlaying().value = isPlaying
        if(isPlaying) {
            // stopProgressUpdate nulls the token, so a new one is needed, or the loop below would
            // not start.
            if(job == null) {
                job = Job()
            }
            GlobalScope.launch(Dispatchers.Main) {
                startProgressUpdate()
            }
        } else {
            stopProgressUpdate()
        }
    }

    private suspend fun startProgressUpdate() {
        // the loop stays bound to the job that was current when it started
        val progressJob = job
        // A null or already cancelled token means no loop is started.
        if(progressJob?.isCancelled == false) {
            delay(1000)
            while(true) {
                _simpleMediaState.value = SimpleMediaState.Progress(player.currentPosition)
                progress = player.currentPosition
                AudioTrackingHelper.ping(progress)
                // The loop ends only at this check, so cancellation takes effect within about one
                // second.
                if(progressJob?.isCancelled == false) {
                    delay(1000)
                } else {
                    break
                }
            }
        }
    }

    private fun stopProgressUpdate() {
        // Cancelling ends the loop bound to this token; nulling it makes the next play create a
        // fresh token.
        job?.cancel()
        job = null
        _simpleMediaState.value = SimpleMediaState.Playing(false)
    }
}
