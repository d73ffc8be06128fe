/*
 * A process-wide holder. startServiceIfNeeded builds the player and its listener once and starts
 * the playback service. releaseService stops the service, drops the player, drops the listener and
 * resets the playing flag, so the next start builds everything again. serviceListener serves as
 * the marker that a setup is running. currentAudioItem is shared state that other screens fill in.
 */
package com.vallavel.alliance.components.audioplayer3.service

import android.content.Context
import android.content.Intent
import androidx.lifecycle.MutableLiveData
import androidx.media3.exoplayer.ExoPlayer
import com.vallavel.alliance.components.audioplayer3.helpers.AlliancePlayerWrapper
import com.vallavel.alliance.components.audioplayer3.helpers.AudioDetails
import com.vallavel.alliance.data.models.configuration.Component
import com.vallavel.alliance.data.models.content.Media

/**
 * Holds the audio item now playing across screens, and the player, its listener and the playback
 * service that keeps it playing when the player screen is left.
 */
object AudioServiceManager {

    /**
     * A mutable slot that callers fill field by field. Any field may be null until it is set.
     */
    class CurrentAudioItem {
        var audioDetails: AudioDetails? = null
        var currentAudioObject: Media? = null
        var audioComponent: Component? = null
    }

    /**
     * A single instance that is changed in place and never replaced, so any reference to it stays
     * current.
     */
    val currentAudioItem = CurrentAudioItem()

    private var player: ExoPlayer? = null
    private var serviceListener: AudioPlayerServiceListener? = null
    private val audioPlaying = MutableLiveData(false)

    /**
     * Builds the shared player and its listener, and starts the playback service, unless they
     * already run.
     */
    fun startServiceIfNeeded(context: Context?) {
        // Only the application context is kept, so no activity is held. A null context makes the
        // call do nothing.
        val appContext = context?.applicationContext ?: return
        // The listener is the guard, not the player. If getPlayerInstance yields null, the
        // listener stays null, and the next call tries again and also starts the service again.
        if (serviceListener == null) {
            player = AlliancePlayerWrapper.getPlayerInstance(appContext)
            serviceListener = player?.let { AudioPlayerServiceListener(it) }
            appContext.startService(Intent(appContext, AudioPlayerService::class.java))
        }
    }

    /**
     * Stops the playback service and releases the player.
     */
    fun releaseService(context: Context?) {
        context?.applicationContext?.let { it.stopService(Intent(it, AudioPlayerService::class.java)) }
        AlliancePlayerWrapper.releasePlayerInstance()
        player = null
        serviceListener = null
        // setValue on LiveData has to run on the main thread, so releaseService must be called
        // from it.
        audioPlaying.value = false
    }

    fun getServiceListener(): AudioPlayerServiceListener? = serviceListener

    /**
     * Returns false while no player is held, for example after releaseService.
     */
    fun isPlayerPlaying(): Boolean = player?.isPlaying == true

    /**
     * Returns false when no details are set.
     */
    fun isLive(): Boolean = currentAudioItem.audioDetails?.isLive == true

    /**
     * True when the player holds an item to go back to.
     */
    fun isPlayerReady(): Boolean = player?.currentMediaItem != null

    fun isAudioPlaying(): MutableLiveData<Boolean> = audioPlaying

    @Deprecated("Stops the audio outright; only for a player that must take over the output, such as video.")
    fun forceStopAudio() {
        // Only stops playback. The player stays held and the service keeps running, so
        // isPlayerReady can still report true.
        player?.stop()
    }
}
