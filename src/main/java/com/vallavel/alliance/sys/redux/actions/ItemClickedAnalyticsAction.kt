package com.vallavel.alliance.sys.redux.actions

/**
 * An action triggered when a user clicks on any entity, with custom name/label
 * that can be sent to analytics if provided.
 *
 * @property analyticsLabel1 value will be sent with the analytics action if provided
 * @property name additional value that can be provided with the action.
 */
data class ItemClickedAnalyticsAction(
    val name: String? = null,
    val analyticsLabel1: String? = null
) : TrackingAction
