/*
 * Error body model; statusCode defaults to 500 and message to null.
 */
package com.vallavel.alliance.sys.hivemind

data class HiveMindErrorResponse(
    val statusCode: Int = 500,
    val message: String? = null
)
