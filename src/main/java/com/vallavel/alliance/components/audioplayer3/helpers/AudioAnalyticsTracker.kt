package com.vallavel.alliance.components.audioplayer3.helpers

/**
 * Told of each ten seconds of audio consumed; callers implement it as an object.
 */
interface AudioAnalyticsTracker {
    fun onTenSecondsConsumed(
        position: Long = 0,
        timeConsumed: Int = 0,
        lastUpdatedEpoch: Long? = null
    )
}
