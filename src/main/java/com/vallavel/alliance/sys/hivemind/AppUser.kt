/*
 * Holds one app user's optional identifiers and attributes, and is sent to the tag call wrapped in
 * a TagRequest.
 */
package com.vallavel.alliance.sys.hivemind

data class AppUser(
    val appId: Int = 0,
    val ticketingId: String? = null,
    val adId: String? = null,
    val pushId: String? = null,
    val loyaltyId: String? = null,
    val firebaseInstallationId: String? = null,
    val firebaseCloudMessagingToken: String? = null,
    val userAttributes: AppUserAttributes? = null
)
