/*
 * Wraps the player shared through AlliancePlayerWrapper in a single media session when the service
 * is created, and hands that session to every controller that connects. A player listener resets
 * the session activity each time playback starts. Teardown first removes the listener and then
 * releases the session. The shared player is reached through the wrapper rather than owned by this
 * service, so the listener has to be detached explicitly.
 */
package com.vallavel.alliance.components.audioplayer3.service

import androidx.media3.common.Player
import androidx.media3.session.MediaSession
import androidx.media3.session.MediaSessionService
import com.vallavel.alliance.components.audioplayer3.helpers.AlliancePlayerWrapper
import com.vallavel.alliance.components.audioplayer3.utils.AudioHelper

/**
 * Media session service of the audio player: it shares the player of [AlliancePlayerWrapper], so
 * the audio goes on in the foreground, with its media notification, when the player screen is
 * left. The notification opens the audio player again.
 */
class AudioPlayerService : MediaSessionService() {

    /**
     * Stays null when the wrapper yields no player, and then onGetSession returns null to every
     * controller.
     */
    private var mediaSession: MediaSession? = null

    /** The item is known once it plays, so from then on the notification leads back to it. */
    private val playerListener = object : Player.Listener {
        override fun onIsPlayingChanged(isPlaying: Boolean) {
            if (isPlaying) {
                mediaSession?.setSessionActivity(AudioHelper.getAudioDetailPendingIntent(this@AudioPlayerService))
            }
        }
    }

    override fun onCreate() {
        super.onCreate()
        // When no player instance is available, no session is built or added, and the service runs
        // without one.
        AlliancePlayerWrapper.getPlayerInstance(this)?.let { player ->
            player.addListener(playerListener)
            mediaSession = MediaSession.Builder(this, player)
                .setSessionActivity(AudioHelper.getAudioDetailPendingIntent(this))
                .build()
                .also { addSession(it) }
        }
    }

    override fun onGetSession(controllerInfo: MediaSession.ControllerInfo): MediaSession? = mediaSession

    override fun onDestroy() {
        // The listener is detached before release, because the session's player can no longer be
        // reached once the session is released.
        mediaSession?.player?.removeListener(playerListener)
        mediaSession?.release()
        mediaSession = null
        super.onDestroy()
    }
}
