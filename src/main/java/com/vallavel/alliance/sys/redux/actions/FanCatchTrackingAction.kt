/*
 * Carries a mutable event name and a parameter map that must be passed but may be null.
 */
package com.vallavel.alliance.sys.redux.actions

data class FanCatchTrackingAction(var eventName: String? = null, var params: Map<String, String>?) : TrackingAction {}
