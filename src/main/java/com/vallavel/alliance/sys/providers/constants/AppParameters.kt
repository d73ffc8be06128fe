/*
 * Holds app-level string settings; each has a default, so an argument-free constructor call gives
 * a complete instance.
 */
package com.vallavel.alliance.sys.providers.constants

data class AppParameters(
    val authProvider: String = "ticketmaster",
    val pushProvider: String = "rover",
    val fancatchBaseUrl: String = "",
    val supportedLanguages: String = "en"
)
