// Stand-in for the Ticketmaster-like tickets SDK (com.dranotix.tickets, not served): the delegate
// that adds the app's modules under an order's tickets, and the order it is given.
package com.dranotix.tickets

import androidx.lifecycle.LiveData
import com.dranotix.tickets.event_tickets.TicketsSDKModule

interface TicketsModuleDelegate {
    fun getCustomModulesLiveData(order: Order): LiveData<List<TicketsSDKModule>?>

    class Order(val eventId: String, val venueId: String, val tickets: List<Ticket>, val orderInfo: OrderInfo)

    class Ticket(val source: String?)

    class OrderInfo(val latLng: LatLng?)

    class LatLng(val latitude: Double, val longitude: Double)
}
