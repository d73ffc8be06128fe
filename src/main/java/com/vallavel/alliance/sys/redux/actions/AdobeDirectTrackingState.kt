/*
 * Holds a nullable path and string map, and is also a TrackingAction.
 */
package com.vallavel.alliance.sys.redux.actions

data class AdobeDirectTrackingState(
    val path: String? = null,
    val params: Map<String, String>? = null
): TrackingAction
