/*
 * Holds a user's in-venue flag, false by default, and nullable location fields.
 */
package com.vallavel.alliance.sys.hivemind

data class UserProperties(
    val in_venue: Boolean = false,
    val city: String?,
    val state: String?,
    val country: String?,
)
