/*
 * Tracking action recording an opened notification by channel and title.
 */
package com.vallavel.alliance.sys.redux.actions

data class NotificationOpenedAnalyticsAction (
    val channel: String? = null,
    val title: String? = null
) : TrackingAction
