/*
 * Pairs a success flag with optional error details.
 */
package com.vallavel.alliance.sys.ott

data class ErrorResponse(
    val success: Boolean = false,
    val error: Errors? = null
)
