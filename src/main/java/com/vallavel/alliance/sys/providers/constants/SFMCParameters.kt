/*
 * Immutable value holder for five named string settings, all optional at construction.
 */
package com.vallavel.alliance.sys.providers.constants

data class SFMCParameters(
    val appId: String = "",
    val accessToken: String = "",
    val mid: String = "",
    val appEndpoint: String = "",
    val fcmSenderId: String = "",
)
