/*
 * Enum with two constants, VENUE and ATTRACTION, naming a pre-purchase detail kind.
 */
package com.vallavel.alliance.sdks.ticketmaster2.constants

internal enum class TMPrePurchaseDetailType {
    VENUE,
    ATTRACTION
}
