package com.vallavel.alliance.sys.ott

/**
 * User Entitlement model obtained from server
 */
data class UserEntitlement (
    val activeOfferIds: List<String> = emptyList()
)
