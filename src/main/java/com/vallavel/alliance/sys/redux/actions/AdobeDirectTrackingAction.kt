/*
 * Tracking action with an optional path and string parameters, both defaulting to null.
 */
package com.vallavel.alliance.sys.redux.actions

data class AdobeDirectTrackingAction(
    val path: String? = null,
    val params: Map<String, String>? = null
): TrackingAction
