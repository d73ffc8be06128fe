/*
 * Tracking action describing viewed content. Every field is optional and defaults to null, so
 * callers set only what they know.
 */
package com.vallavel.alliance.sys.redux.actions

import com.vallavel.alliance.data.models.configuration.Component
import com.vallavel.alliance.data.models.interfaces.IContent
import com.vallavel.alliance.sys.redux.state.TrackingContentType

/**
 * Data class equality compares all nine fields, including component and contentItem, whose own
 * equals decides the result.
 */
data class ContentViewedAnalyticsAction(
    val id: String? = null,
    val name: String? = null,
    val title: String? = null,
    val contentType: TrackingContentType? = null,
    val streamType: String? = null,
    val component: Component? = null,
    val contentItem: IContent? = null,
    val analyticsLabel1: String? = null,
    val analyticsLabel2: String? = null,
): TrackingAction
