/*
 * Bundles IGI settings; with every default, the sandbox is off and key and subdomain are null.
 */
package com.vallavel.alliance.sys.providers.constants

data class IGIParameters(
    val igiUseSandbox: Boolean = false,
    val igiApiKey: String? = null,
    val igiSubDomain: String? = null
)
