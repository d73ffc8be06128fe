package com.vallavel.alliance.components.audioplayer3.helpers

/**
 * Single-method interface, so a lambda can stand in for an implementation.
 */
fun interface AudioAnalyticsTracker {
    fun onTenSecondsConsumed(
        position: Long = 0,
        timeConsumed: Int = 0,
        lastUpdatedEpoch: Long? = null
    )
}
