/*
 * Playback runs either LOCAL or REMOTE; no other values exist.
 */
package com.vallavel.alliance.components.videoplayer.constants

enum class PlaybackLocation {
    LOCAL, REMOTE
}
