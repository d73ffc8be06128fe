/*
 * Holds one token, which is an empty string when omitted.
 */
package com.vallavel.alliance.sys.providers.constants

data class LogzParameters(
    val token: String = ""
)
