/*
 * A fixed set of three ticketing provider values, each given an ordinal by its place in the
 * declaration.
 */
package com.vallavel.alliance.constants

enum class TicketingProvider {
    TICKETMASTER, SEATGEEK, AXS
}
