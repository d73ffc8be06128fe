// Stand-in for the Ticketmaster-like purchase SDK (com.dranotix.purchase, not served): the
// listeners the app gives the purchase screen.
package com.dranotix.purchase.listener

import com.dranotix.discoveryapi.models.DiscoveryEvent
import com.dranotix.purchase.action.TMCheckoutEndReason
import com.dranotix.purchase.action.TMPurchaseMenuItem
import com.dranotix.purchase.action.TMPurchaseSubPage
import com.dranotix.purchase.action.TMTicketSelectionEndReason
import com.dranotix.purchase.entity.TMPurchaseOrder

interface TMPurchaseNavigationListener {
    fun onPurchaseClosed()
    fun errorOnEventDetailsPage(error: Exception)
}

interface TMPurchaseUserAnalyticsListener {
    fun onTicketSelectionStarted(event: DiscoveryEvent)
    fun onTicketSelectionFinished(event: DiscoveryEvent, reason: TMTicketSelectionEndReason)
    fun onSubPageOpened(event: DiscoveryEvent, subPage: TMPurchaseSubPage)
    fun onCheckoutStarted(event: DiscoveryEvent)
    fun onCheckoutFinished(event: DiscoveryEvent, reason: TMCheckoutEndReason)
    fun onTicketPurchased(event: DiscoveryEvent, order: TMPurchaseOrder)
    fun onMenuItemSelected(event: DiscoveryEvent, menuItemSelected: TMPurchaseMenuItem)
    fun onManageMyTicketsOpened(event: DiscoveryEvent)
}
