/*
 * A Serializable lookup entry with a required transform_to target plus optional string params,
 * which are null by default.
 */
package com.vallavel.alliance.data.models.extras

import java.io.Serializable

data class TrackingEventLookupMap(
		val transform_to: String,
		val params: Map<String, String>? = null
):Serializable
