package com.vallavel.alliance.sys.ott

/**
 * Response receieved when retrieving user info from the server
 */
data class UserResponse (val success: Boolean = false,
                         val data: SSOUser?,
                         val message: String? = "")
