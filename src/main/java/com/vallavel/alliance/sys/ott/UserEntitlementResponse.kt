package com.vallavel.alliance.sys.ott

/**
 * Response recieved when retrieving the user entitlement from the server
 */
data class UserEntitlementResponse (val success: Boolean = false,
                                    val data: UserEntitlement? = UserEntitlement(),
                                    val message: String? = "")
