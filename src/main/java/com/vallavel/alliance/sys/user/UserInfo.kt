package com.vallavel.alliance.sys.user

/**
 * Bundle of information about the user.
 */
data class UserInfo(
    val id: String? = null,
    val firstName: String? = null,
    val lastName: String? = null,
    val email: String? = null,
    val currency: String? = null,
    val locale: String? = null,
    val extraData: Map<String, String> = mutableMapOf()
)
