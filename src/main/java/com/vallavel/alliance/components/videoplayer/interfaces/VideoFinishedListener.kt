/*
 * Callback fired when video playback finishes, carrying no arguments.
 */
package com.vallavel.alliance.components.videoplayer.interfaces

interface VideoFinishedListener {
    fun onVideoFinished()
}
