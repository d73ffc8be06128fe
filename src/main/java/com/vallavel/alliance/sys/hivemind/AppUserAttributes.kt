/*
 * Flags describing a user's current state; every field has a default, and os defaults to android.
 */
package com.vallavel.alliance.sys.hivemind

data class AppUserAttributes(
    val loggedIn: Boolean = false,
    val notificationsOn: Boolean = false,
    val locationOn: Boolean = false,
    val inVenue: Boolean = false,
    val os: String = "android"
)
