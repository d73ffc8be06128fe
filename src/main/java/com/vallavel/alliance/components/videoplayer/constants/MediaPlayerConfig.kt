/*
 * Numeric codes for play/pause requests and control types, plus a Long step value.
 */
package com.vallavel.alliance.components.videoplayer.constants

object MediaPlayerConfig {
    const val REQUEST_PLAY_OR_PAUSE = 3
    const val CONTROL_TYPE_PLAY = 1
    const val CONTROL_TYPE_PAUSE = 2

    const val PLAY_PAUSE_INCREMENT: Long = 10000
}
