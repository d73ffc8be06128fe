/*
 * Mutable data holder pairing an attraction's nullable id and nullable name.
 */
package com.vallavel.alliance.sdks.ticketmaster2.helpers

internal data class AttractionInfo(
    var id: String?,
    var name: String?
)
