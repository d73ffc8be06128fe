/*
 * Play/pause control strings prefixed with the package name from CoreModule's build parameters;
 * each is built once, on first read.
 */
package com.vallavel.alliance.components.videoplayer.constants

import com.vallavel.alliance.sys.bootstrap.CoreModule

object MediaPlayerAction {
    val playPauseControl by lazy {
        "${CoreModule.env.buildParameters.packageName}.play_pause_control"
    }

    val playPauseControlType by lazy {
        "${CoreModule.env.buildParameters.packageName}.play_pause_control_type"
    }
}
