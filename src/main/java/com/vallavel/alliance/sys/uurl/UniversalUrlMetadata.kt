/*
 * Holds an app link's target URL and a fallback URL that is opened when the target is null.
 */
package com.vallavel.alliance.sys.uurl

data class UniversalUrlMetadata(
    val link: String? = "",
    val fallback_url: String? = ""
)
