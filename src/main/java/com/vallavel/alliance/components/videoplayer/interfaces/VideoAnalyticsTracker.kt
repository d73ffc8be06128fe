/*
 * Callback for reporting that ten seconds of a given video were watched.
 */
package com.vallavel.alliance.components.videoplayer.interfaces

import com.vallavel.alliance.data.models.content.Media

interface VideoAnalyticsTracker {
    fun onTenSecondsConsumed(video: Media)
}
