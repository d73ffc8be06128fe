/*
 * Tracking action for shared content; all four fields default to null, so callers pass only the
 * ones they have, by name.
 */
package com.vallavel.alliance.sys.redux.actions

import com.vallavel.alliance.sys.redux.state.TrackingContentType

data class ShareAnalyticsAction(
    val name: String? = null,
    val title: String? = null,
    val id: String? = null,
    val contentType: TrackingContentType? = null
) : TrackingAction
