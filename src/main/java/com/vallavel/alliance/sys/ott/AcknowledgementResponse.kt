/*
 * Wraps acknowledgement data with a success flag and an optional message.
 */
package com.vallavel.alliance.sys.ott

data class AcknowledgementResponse(
    val success: Boolean = false,
    val data: AcknowledgementData = AcknowledgementData(),
    val message: String? = null
)
