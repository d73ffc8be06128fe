/*
 * Holds a tracking event name with optional string parameters.
 */
package com.vallavel.alliance.data.models.extras

data class TrackingEventModel(
	val event: String,
	val parameters: Map<String, String>? = null
)
