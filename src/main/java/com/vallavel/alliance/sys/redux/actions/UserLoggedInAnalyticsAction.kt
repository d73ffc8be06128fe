/*
 * Tracking action for a login, with optional name and origin, both null by default.
 */
package com.vallavel.alliance.sys.redux.actions

data class UserLoggedInAnalyticsAction (val name: String? = null, val cameFrom: String? = null
) : TrackingAction
