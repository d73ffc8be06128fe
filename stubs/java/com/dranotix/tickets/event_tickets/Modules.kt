// Stand-in for the Ticketmaster-like tickets SDK (com.dranotix.tickets, not served): the modules an
// order's screen can show, each holding what it was built with.
package com.dranotix.tickets.event_tickets

import android.content.Context

interface TicketsSDKModule

class NAMWebPageSettings(val context: Context, val source: String?)

class SeatUpgradesModule(val context: Context, val webPageSettings: NAMWebPageSettings, val eventId: String) {
    fun build(): TicketsSDKModule = Built(this)
}

class DirectionsModule(val context: Context, val latitude: Double?, val longitude: Double?) {
    fun build(): TicketsSDKModule = Built(this)
}

class InvoiceModule : TicketsSDKModule

class MoreTicketActionsModule(val eventId: String) : TicketsSDKModule

private class Built(val module: Any) : TicketsSDKModule
