/*
 * Carries an optional report id and message for an acknowledgement.
 */
package com.vallavel.alliance.sys.ott

data class AcknowledgementData(
    val reportId: String? = null,
    val message: String? = null
)
