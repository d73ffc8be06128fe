/*
 * Immutable snapshot of an ad's name, URL, duration and playback position.
 */
package com.vallavel.alliance.components.videoplayer.data

data class MediaPlayerAdState(
    val adName: String? = null,
    val adUrl: String? = null,
    val duration: Long? = 0L,
    val currentPosition: Long? = 0L
)
