/*
 * Coordinates sent to the in-venue call; either may be null.
 */
package com.vallavel.alliance.sys.hivemind

data class InVenueRequest(
    val latitude: Double?,
    val longitude: Double?
)
