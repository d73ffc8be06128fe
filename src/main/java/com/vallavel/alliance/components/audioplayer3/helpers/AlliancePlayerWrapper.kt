/*
 * Keeps one ExoPlayer shared by every caller, built with 10-second seek steps and autoplay on
 * first request; releasing it clears the reference, so the next request builds a new player.
 */
package com.vallavel.alliance.components.audioplayer3.helpers

import android.content.Context
import androidx.media3.exoplayer.ExoPlayer

object AlliancePlayerWrapper {
    private var player: ExoPlayer? = null

    fun getPlayerInstance(context: Context): ExoPlayer? {
        if (player == null) {
            player = ExoPlayer.Builder(context)
                .setSeekForwardIncrementMs(10_000)
                .setSeekBackIncrementMs(10_000)
                .build()
                .also { it?.playWhenReady = true }
        }
        return player
    }

    fun releasePlayerInstance() {
        // Release first before removing reference / setting it to null
        player?.release()
        player = null
    }
}
