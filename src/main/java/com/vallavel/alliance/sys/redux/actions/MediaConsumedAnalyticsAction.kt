/*
 * Tracking action reporting media progress: identifiers, labels, the media object and consumption
 * counters.
 */
package com.vallavel.alliance.sys.redux.actions

import com.vallavel.alliance.data.models.content.Media
import com.vallavel.alliance.sys.redux.state.TrackingContentType

/**
 * Every field has a default; the two Int counters start at zero, and every other field starts at
 * null.
 */
data class MediaConsumedAnalyticsAction(
    val id: String? = null,
    val name: String? = null,
    val title: String? = null,
    val contentType: TrackingContentType? = null,
    val streamType: String? = null,
    val analyticsLabel1: String? = null,
    val analyticsLabel2: String? = null,
    val media: Media? = null,
    val secondsConsumed: Int = 0,
    val currentTime: Int = 0,
    val lastUpdatedEpoch: Long? = null) : TrackingAction
