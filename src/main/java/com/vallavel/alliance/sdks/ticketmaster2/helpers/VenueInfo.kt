/*
 * Mutable data holder pairing a venue's nullable id and nullable name.
 */
package com.vallavel.alliance.sdks.ticketmaster2.helpers

internal data class VenueInfo(
    var id: String?,
    var name: String?
)
