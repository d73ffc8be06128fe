/*
 * Carries an optional event name, partner and string parameter map for tracking.
 */
package com.vallavel.alliance.sys.redux.actions

data class EventTrackingAction(val eventName: String? = null, val partner: String? = null, val params: Map<String, String>? = null) : TrackingAction {}
