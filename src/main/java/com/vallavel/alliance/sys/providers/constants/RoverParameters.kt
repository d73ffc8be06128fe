/*
 * Holds a token and an associated domain, both empty by default.
 */
package com.vallavel.alliance.sys.providers.constants

data class RoverParameters(
    val token: String = "",
    val judoAssociatedDomain: String = ""
)
