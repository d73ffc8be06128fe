/*
 * Carries an optional persona as a TrackingAction; when the persona is omitted, it is null.
 */
package com.vallavel.alliance.sys.redux.actions

data class PersonaSwitchAnalyticsAction(
        val persona: String? = null
): TrackingAction
