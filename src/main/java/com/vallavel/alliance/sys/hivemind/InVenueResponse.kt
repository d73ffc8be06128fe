/*
 * In-venue call result; userProperties is required, while statusCode and debug are optional.
 */
package com.vallavel.alliance.sys.hivemind

data class InVenueResponse(
    val statusCode: Int? = null,
    val userProperties: UserProperties,
    val debug: String? = null
)
