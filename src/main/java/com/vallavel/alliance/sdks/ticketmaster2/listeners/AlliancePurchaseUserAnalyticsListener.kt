/*
 * Turns purchase flow callbacks into store actions, each handed to dispatchMainThread with
 * CoreModule.mainStore. Ticket selection start dispatches a PurchaseInteractionAction and a
 * GAPurchaseInteractionAction with isCheckout false, and checkout start sends the same pair with
 * isCheckout true plus a GAPurchaseCartInteractionAction with isAdded true. A checkout that ends
 * for one of three reasons dispatches PurchaseAbandonAction and the cart action with isAdded
 * false, and a purchase dispatches PurchaseCompleteAction and GAPurchaseCompleteAction; the
 * remaining callbacks only log. The three private helpers build the joined attraction and venue
 * strings and the date label shared by these actions.
 */
package com.vallavel.alliance.sdks.ticketmaster2.listeners

import com.vallavel.alliance.data.models.extras.GAItem
import com.vallavel.alliance.sdks.ticketmaster2.helpers.AttractionInfo
import com.vallavel.alliance.sdks.ticketmaster2.helpers.VenueInfo
import com.vallavel.alliance.sys.bootstrap.CoreModule
import com.vallavel.alliance.sys.extensions.dispatchMainThread
import com.vallavel.alliance.sys.redux.actions.GAPurchaseCartInteractionAction
import com.vallavel.alliance.sys.redux.actions.GAPurchaseCompleteAction
import com.vallavel.alliance.sys.redux.actions.GAPurchaseInteractionAction
import com.vallavel.alliance.sys.redux.actions.PurchaseAbandonAction
import com.vallavel.alliance.sys.redux.actions.PurchaseCompleteAction
import com.vallavel.alliance.sys.redux.actions.PurchaseInteractionAction
import com.dranotix.discoveryapi.models.DiscoveryEvent
import com.dranotix.purchase.action.TMCheckoutEndReason
import com.dranotix.purchase.action.TMPurchaseMenuItem
import com.dranotix.purchase.action.TMPurchaseSubPage
import com.dranotix.purchase.action.TMTicketSelectionEndReason
import com.dranotix.purchase.entity.TMPurchaseOrder
import com.dranotix.purchase.listener.TMPurchaseUserAnalyticsListener

import timber.log.Timber

/**
 * mCameFrom defaults to null and is never changed after construction. It is copied as cameFrom
 * into every GA action and into the abandon action, but not into PurchaseInteractionAction or
 * PurchaseCompleteAction.
 */
class AlliancePurchaseUserAnalyticsListener(private val mCameFrom: String? = null) :
    TMPurchaseUserAnalyticsListener {

    override fun onTicketSelectionStarted(event: DiscoveryEvent) {
        Timber.v("onTicketSelectionStarted ${event.name}")

        // Attraction info, venue info and the date are computed once and shared by both dispatches
        // below, so the two actions describe the event with identical values.
        val attractionInfo = getAttractionInfo(event)
        val venueInfo = getVenueInfo(event)

        val eventDate = getDateFromEvent(event)

        // A single GAItem holding only the event id and name. No price, currency or quantity is
        // passed here; only onTicketPurchased supplies those.
        val items = listOf(GAItem(event.discoveryID, event.name))

        // Ticket selection start sends isCheckout = false to the store; checkout start later
        // sends true for the same event.
        dispatchMainThread(
            CoreModule.mainStore,
            PurchaseInteractionAction(
                isMobileOrder = false,
                isCheckout = false,
                eventId = event.discoveryID,
                eventName = event.name,
                date = eventDate,
                attractionId = attractionInfo.id,
                attractionName = attractionInfo.name,
                venueId = venueInfo.id,
                venueName = venueInfo.name,
            )
        )

        // currency and value stay null at this stage, and itemListId is the fixed string
        // ticketmaster.
        dispatchMainThread(
            CoreModule.mainStore,
            GAPurchaseInteractionAction(
                isCheckout = false,
                eventId = event.discoveryID,
                eventName = event.name,
                date = eventDate,
                attractionId = attractionInfo.id,
                attractionName = attractionInfo.name,
                venueId = venueInfo.id,
                venueName = venueInfo.name,
                cameFrom = mCameFrom,
                itemListId = "ticketmaster",
                currency = null,
                value = null,
                items = items
            )
        )
    }

    /**
     * Selection end and sub-page opening only log the event name; the end reason and the sub page
     * are ignored.
     */
    override fun onTicketSelectionFinished(event: DiscoveryEvent, reason: TMTicketSelectionEndReason) {
        Timber.v("onTicketSelectionFinished ${event.name}")
    }

    override fun onSubPageOpened(
        event: DiscoveryEvent,
        subPage: TMPurchaseSubPage,
    ) {
        Timber.v("onSubPageOpened ${event.name}")
    }

    override fun onCheckoutStarted(event: DiscoveryEvent) {
        Timber.v("onCheckoutStarted ${event.name}")

        // Same data gathering as onTicketSelectionStarted, and PurchaseInteractionAction below
        // differs from that callback's only in isCheckout = true.
        val attractionInfo = getAttractionInfo(event)
        val venueInfo = getVenueInfo(event)

        val eventDate = getDateFromEvent(event)

        val items = listOf(GAItem(event.discoveryID, event.name))

        dispatchMainThread(
            CoreModule.mainStore,
            PurchaseInteractionAction(
                isMobileOrder = false,
                isCheckout = true,
                eventId = event.discoveryID,
                eventName = event.name,
                date = eventDate,
                attractionId = attractionInfo.id,
                attractionName = attractionInfo.name,
                venueId = venueInfo.id,
                venueName = venueInfo.name,
            )
        )

        // No item list id is passed here, unlike in onTicketSelectionStarted.
        dispatchMainThread(
            CoreModule.mainStore,
            GAPurchaseInteractionAction(
                isCheckout = true,
                eventId = event.discoveryID,
                eventName = event.name,
                date = eventDate,
                attractionId = attractionInfo.id,
                attractionName = attractionInfo.name,
                venueId = venueInfo.id,
                venueName = venueInfo.name,
                currency = null,
                value = null,
                cameFrom = mCameFrom,
                items = items
            )
        )

        // Only this callback and onCheckoutFinished dispatch the cart action. It carries the venue
        // fields but no attraction fields.
        dispatchMainThread(
            CoreModule.mainStore,
            GAPurchaseCartInteractionAction(
                isAdded = true,
                date = eventDate,
                venueId = venueInfo.id,
                venueName = venueInfo.name,
                cameFrom = mCameFrom,
                itemListId = "ticketmaster",
                currency = null,
                value = null,
                items = items
            )
        )
    }

    override fun onCheckoutFinished(event: DiscoveryEvent, reason: TMCheckoutEndReason) {
        Timber.v("onCheckoutFinished ${event.name}")

        // Any end reason other than the three listed falls to the else branch and becomes an empty
        // string, which the check below treats as not abandoned.
        val abandonReason = when (reason) {
            TMCheckoutEndReason.UserDismissedCheckout -> {
                //User has cancelled checkout normally
                "Canceled"
            }
            TMCheckoutEndReason.CartTimerExpired -> {
                //Cart timer expired
                "Cart_Expired"
            }
            TMCheckoutEndReason.CheckoutCartError -> {
                "Cart_Errored"
            }
            else -> ""
        }

        // Venue, date and items are built only inside this branch, so a finish that is not an
        // abandonment dispatches nothing.
        if (abandonReason.isNotEmpty()) {
            val venueInfo = getVenueInfo(event)

            val eventDate = getDateFromEvent(event)

            val items = listOf(GAItem(event.discoveryID, event.name))

            dispatchMainThread(
                CoreModule.mainStore,
                PurchaseAbandonAction(
                    eventId = event.discoveryID,
                    eventName = event.name,
                    dismissReason = abandonReason,
                    cameFrom = mCameFrom,
                )
            )

            // A GA cart interaction with isAdded = false marks the abandoned cart; checkout start
            // sent the same action with true.
            dispatchMainThread(
                CoreModule.mainStore,
                GAPurchaseCartInteractionAction(
                    isAdded = false,
                    date = eventDate,
                    venueId = venueInfo.id,
                    venueName = venueInfo.name,
                    cameFrom = mCameFrom,
                    itemListId = "ticketmaster",
                    currency = null,
                    value = null,
                    items = items
                )
            )
        }
    }

    override fun onTicketPurchased(event: DiscoveryEvent, order: TMPurchaseOrder) {
        // No attraction info is gathered here, because neither purchase action below takes
        // attraction fields.
        val venueInfo = getVenueInfo(event)
        val eventDate = getDateFromEvent(event)

        Timber.v("onTicketPurchased ${event.name} ${order.basePriceTotal}")

        // A null quantity stays null; otherwise it is widened to Long for both the GAItem and
        // PurchaseCompleteAction.
        val ticketQuantity = order.ticketQuantity?.toLong()

        // Unlike the items in the other callbacks, this one carries money. price is the order's
        // basePriceTotal as it is, not divided by the quantity, and the currency comes from the
        // order.
        val purchaseMadeItem = GAItem(
            itemId = event.discoveryID,
            itemName = event.name,
            currency = order.currencyCode,
            price = order.basePriceTotal,
            quantity = ticketQuantity
        )

        val items = listOf(purchaseMadeItem)

        // The three unnamed nulls fill positional parameters after grandTotal, so the
        // argument order there must match the constructor.
        dispatchMainThread(
            CoreModule.mainStore,
            PurchaseCompleteAction(
                isMobileOrder = false,
                orderId = order.identifier,
                isResale = order.isResale,
                quantity = ticketQuantity,
                basePriceTotal = order.basePriceTotal,
                grandTotal = order.grandTotal,
                null,
                null,
                null,
                currencyCode = order.currencyCode)
        )

        // The GA variant adds the date, the venue fields and cameFrom, which
        // PurchaseCompleteAction does not receive.
        dispatchMainThread(
            CoreModule.mainStore,
            GAPurchaseCompleteAction(
                isMobileOrder = false,
                date = eventDate,
                venueId = venueInfo.id,
                venueName = venueInfo.name,
                orderId = order.identifier,
                isResale = order.isResale,
                basePriceTotal = order.basePriceTotal,
                grandTotal = order.grandTotal,
                currencyCode = order.currencyCode,
                cameFrom = mCameFrom,
                items = items
            )
        )
    }

    override fun onMenuItemSelected(
        event: DiscoveryEvent,
        menuItemSelected: TMPurchaseMenuItem
    ) {
        Timber.v("onMenuItemSelected ${menuItemSelected.name}")
    }

    override fun onManageMyTicketsOpened(event: DiscoveryEvent) {
        Timber.i("onManageMyTicketsOpened")
    }

    /**
     * Ids and names are filtered separately with mapNotNull, so an attraction that has a name but
     * no id shifts the positions of the two strings against each other. A null attractions list
     * gives null for both, and an empty list gives empty strings.
     */
    private fun getAttractionInfo(event: DiscoveryEvent): AttractionInfo {
        val attractions = event.attractions
        // joinToString { it } uses the default separator, a comma and a space, while names use a
        // bare comma. For example, ids K1 and K2 give "K1, K2", and names A and B give "A,B".
        val attractionsIds = attractions?.mapNotNull { it.discoveryID }?.joinToString { it }
        val attractionsNames = attractions?.mapNotNull { it.name }?.joinToString(",")
        return AttractionInfo(attractionsIds, attractionsNames)
    }

    /**
     * Applies the same rules as getAttractionInfo to event.venues, including the different
     * separators for ids and names.
     */
    private fun getVenueInfo(event: DiscoveryEvent): VenueInfo {
        val venues = event.venues
        val venuesIds = venues?.mapNotNull { it.discoveryID }?.joinToString { it }
        val venuesNames = venues?.mapNotNull { it.name }?.joinToString(",")
        return VenueInfo(venuesIds, venuesNames)
    }

    /**
     * Returns a fixed label or the raw local start date string.
     */
    private fun getDateFromEvent(event: DiscoveryEvent): String? {
        return when {
            // TBA is checked first, so an event flagged both TBA and TBD yields TBA, and == true
            // treats a null flag as false. When neither flag is set, the result is localStartDate,
            // which may be null.
            event.dateTBA == true -> "TBA"
            event.dateTBD == true -> "TBD"
            else -> event.localStartDate
        }
    }
}
