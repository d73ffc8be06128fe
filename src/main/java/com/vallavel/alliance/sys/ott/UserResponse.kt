package com.vallavel.alliance.sys.ott

import com.vallavel.alliance.sys.user.UserInfo

/**
 * Response receieved when retrieving user info from the server
 */
data class UserResponse (val success: Boolean = false,
                         val data: UserInfo?,
                         val message: String? = "")
