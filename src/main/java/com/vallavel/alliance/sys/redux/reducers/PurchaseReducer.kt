/*
 * Turns each purchase-related action dispatched to the rekotlin store into a new PurchaseState
 * that describes exactly one analytics event. Actions that are not a PurchaseAction pass through
 * with the incoming state untouched. For a PurchaseAction, the reducer starts from a blank state
 * and never reads the previous one. It then runs the matching branch, which stamps the current
 * persona, copies that action's fields and picks a PurchaseEventType. Branches whose action names
 * start with GA switch the source to NoSource, while all other branches keep the FanReach source
 * set at construction.
 */
package com.vallavel.alliance.sys.redux.reducers

import com.vallavel.alliance.data.AppPersonaProvider
import com.vallavel.alliance.sys.redux.actions.GAPurchaseAddPaymentAction
import com.vallavel.alliance.sys.redux.actions.GAPurchaseAddShippingAction
import com.vallavel.alliance.sys.redux.actions.GAPurchaseCartInteractionAction
import com.vallavel.alliance.sys.redux.actions.GAPurchaseCompleteAction
import com.vallavel.alliance.sys.redux.actions.GAPurchaseInteractionAction
import com.vallavel.alliance.sys.redux.actions.GAPurchaseItemListAction
import com.vallavel.alliance.sys.redux.actions.GAPurchaseViewItemAction
import com.vallavel.alliance.sys.redux.actions.PurchaseAbandonAction
import com.vallavel.alliance.sys.redux.actions.PurchaseAction
import com.vallavel.alliance.sys.redux.actions.PurchaseAddPaymentAction
import com.vallavel.alliance.sys.redux.actions.PurchaseAuctionAction
import com.vallavel.alliance.sys.redux.actions.PurchaseCartInteractionAction
import com.vallavel.alliance.sys.redux.actions.PurchaseCompleteAction
import com.vallavel.alliance.sys.redux.actions.PurchaseInteractionAction
import com.vallavel.alliance.sys.redux.actions.PurchaseItemListAction
import com.vallavel.alliance.sys.redux.actions.PurchaseRevenueCenterListAction
import com.vallavel.alliance.sys.redux.actions.PurchaseTicketBarcodeViewAction
import com.vallavel.alliance.sys.redux.actions.PurchaseTicketDetailAction
import com.vallavel.alliance.sys.redux.actions.PurchaseTicketListAction
import com.vallavel.alliance.sys.redux.actions.PurchaseTicketManageAction
import com.vallavel.alliance.sys.redux.actions.PurchaseTicketResaleCancelledAction
import com.vallavel.alliance.sys.redux.actions.PurchaseTicketResaleEditedAction
import com.vallavel.alliance.sys.redux.actions.PurchaseTicketResaleInitiatedAction
import com.vallavel.alliance.sys.redux.actions.PurchaseTicketTransferAcceptedAction
import com.vallavel.alliance.sys.redux.actions.PurchaseTicketTransferCancelledAction
import com.vallavel.alliance.sys.redux.actions.PurchaseTicketTransferInitiatedAction
import com.vallavel.alliance.sys.redux.actions.PurchaseViewItemAction
import com.vallavel.alliance.sys.redux.state.PurchaseAuctionActionType
import com.vallavel.alliance.sys.redux.state.PurchaseEventSource
import com.vallavel.alliance.sys.redux.state.PurchaseEventType
import com.vallavel.alliance.sys.redux.state.PurchaseState

import org.rekotlin.Action

/**
 * Reducer entry point called by the store with the dispatched action and the current slice. The
 * slice may be null, and a null is handed back unchanged for any action that is not a
 * PurchaseAction.
 */
fun purchaseReducer(action: Action, state: PurchaseState?): PurchaseState? {
    // Guard that lets the reducer share a store with other actions. Returning the same state
    // object means unrelated actions never replace the last purchase event.
    if (action !is PurchaseAction) {
        return state
    }

    // A fresh object is built for every PurchaseAction, so fields set by an earlier event never
    // leak into this one. A field stays at its constructor default unless the branch below assigns
    // it.
    val newState = PurchaseState(PurchaseEventSource.FanReach)
    // This when is a statement with no else branch. A PurchaseAction subtype matched by none of
    // the branches still returns newState, with only the constructor defaults and FanReach as
    // source.
    when (action) {
        is PurchaseInteractionAction -> {
            //mo_begin_checkout PurchaseInteractionAction(isMobileOrder=true)
            //tx_purchase_begin_checkout PurchaseInteractionAction(isCheckout=true, isMobileOrder=false)
            //tx_purchase_view_event PurchaseInteractionAction(isCheckout=false, isMobileOrder=false)
            newState.persona = AppPersonaProvider.currentPersona.lookupKey
            // Event-level fields are copied straight from the action. This branch sets no item,
            // price or order fields, so those keep their defaults.
            newState.eventId = action.eventId
            newState.eventName = action.eventName
            newState.date = action.date
            newState.attractionId = action.attractionId
            newState.attractionName = action.attractionName
            newState.venueId = action.venueId
            newState.venueName = action.venueName
            // isMobileOrder is tested before isCheckout, so it wins when both are set. For
            // example, isMobileOrder=true with isCheckout=true gives mo_begin_checkout, not
            // tx_purchase_begin_checkout.
            newState.event = if (action.isMobileOrder) PurchaseEventType.mo_begin_checkout
                else if (action.isCheckout) PurchaseEventType.tx_purchase_begin_checkout
                else PurchaseEventType.tx_purchase_view_event
        }
        is PurchaseRevenueCenterListAction -> {
            // Persona is read from AppPersonaProvider while the action is being reduced, not
            // carried on the action. So it reflects whichever persona is current at dispatch time.
            newState.persona = AppPersonaProvider.currentPersona.lookupKey
            newState.itemCategory = action.itemCategory
            newState.event = PurchaseEventType.mo_revenue_center_list
        }
        is PurchaseItemListAction -> {
            newState.persona = AppPersonaProvider.currentPersona.lookupKey
            newState.itemId = action.itemId
            newState.itemName = action.itemName
            newState.itemCategory = action.itemCategory
            newState.itemListName = action.itemListName
            // Even though the action is an item list, the event recorded is the revenue-center
            // detail event, not a list event.
            newState.event = PurchaseEventType.mo_revenue_center_detail
        }
        is PurchaseViewItemAction -> {
            newState.persona = AppPersonaProvider.currentPersona.lookupKey
            newState.itemId = action.itemId
            newState.itemName = action.itemName
            newState.itemCategory = action.itemCategory
            newState.itemVariant = action.itemVariant
            newState.price = action.price
            newState.event = PurchaseEventType.mo_view_item
        }
        is PurchaseCartInteractionAction -> {
            newState.persona = AppPersonaProvider.currentPersona.lookupKey
            newState.itemId = action.itemId
            newState.itemName = action.itemName
            newState.itemCategory = action.itemCategory
            newState.itemVariant = action.itemVariant
            newState.price = action.price
            newState.quantity = action.quantity
            // The same field set is recorded for adding and removing. Only isAdded separates
            // mo_add_to_cart from mo_remove_from_cart, and quantity is copied as given in either
            // case.
            newState.event = if (action.isAdded) PurchaseEventType.mo_add_to_cart else PurchaseEventType.mo_remove_from_cart
        }
        is PurchaseCompleteAction -> {
            newState.persona = AppPersonaProvider.currentPersona.lookupKey
            newState.orderId = action.orderId
            newState.isResale = action.isResale
            newState.quantity = action.quantity
            newState.basePriceTotal = action.basePriceTotal
            newState.grandTotal = action.grandTotal
            newState.discount = action.discount
            newState.tips = action.tips
            newState.tax = action.tax
            // value duplicates grandTotal, so both fields carry the same number. A grandTotal of
            // 42.50 yields value 42.50, while discount, tips and tax stay in their own fields.
            newState.value = action.grandTotal
            newState.currencyCode = action.currencyCode
            // The same order fields are filled for both outcomes. isMobileOrder alone decides
            // between mo_purchase and tx_purchase_complete_order.
            newState.event = if (action.isMobileOrder) PurchaseEventType.mo_purchase
                else PurchaseEventType.tx_purchase_complete_order
        }
        is PurchaseAbandonAction -> {
            newState.persona = AppPersonaProvider.currentPersona.lookupKey
            newState.eventId = action.eventId
            newState.eventName = action.eventName
            // The abandonment event records why the flow was dismissed and where it started. It
            // carries no price or order data.
            newState.dismissReason = action.dismissReason
            newState.cameFrom = action.cameFrom
            newState.event = PurchaseEventType.tx_purchase_abandonment
        }
        is GAPurchaseInteractionAction -> {
            // Overriding the FanReach default is what marks this state as a GA-style event. Each
            // GA-prefixed branch makes the same assignment first.
            newState.source = PurchaseEventSource.NoSource
            newState.persona = AppPersonaProvider.currentPersona.lookupKey
            newState.eventId = action.eventId
            newState.eventName = action.eventName
            newState.date = action.date
            newState.attractionId = action.attractionId
            newState.attractionName = action.attractionName
            newState.venueId = action.venueId
            newState.venueName = action.venueName
            // Currency and Value are only set on checkout
            if (action.isCheckout) {
                // When isCheckout is false, currency and value are left at their constructor
                // defaults on the new state. The select_item event therefore carries no amount.
                newState.currency = action.currency
                newState.value = action.value
            }
            newState.cameFrom = action.cameFrom
            newState.itemListId = action.itemListId
            newState.itemListName = action.itemListName
            newState.items = action.items
            // The same isCheckout flag that gates currency and value also picks the event.
            // begin_checkout always has an amount copied from the action, and select_item never
            // does.
            newState.event = if (action.isCheckout) PurchaseEventType.begin_checkout else PurchaseEventType.select_item
        }
        is GAPurchaseItemListAction -> {
            newState.source = PurchaseEventSource.NoSource
            newState.persona = AppPersonaProvider.currentPersona.lookupKey
            newState.itemListId = action.itemListId
            newState.itemListName = action.itemListName
            newState.items= action.items
            newState.event = PurchaseEventType.view_item_list
        }
        is GAPurchaseViewItemAction -> {
            newState.source = PurchaseEventSource.NoSource
            newState.persona = AppPersonaProvider.currentPersona.lookupKey
            // GA branches write the currency field, whereas PurchaseCompleteAction writes
            // currencyCode. Consumers must read the field that matches the event's source.
            newState.currency = action.currency
            newState.value = action.value
            newState.items = action.items
            newState.event = PurchaseEventType.view_item
        }
        is GAPurchaseCartInteractionAction -> {
            newState.source = PurchaseEventSource.NoSource
            newState.persona = AppPersonaProvider.currentPersona.lookupKey
            newState.date = action.date
            newState.venueId = action.venueId
            newState.venueName = action.venueName
            newState.currency = action.currency
            newState.value = action.value
            newState.cameFrom = action.cameFrom
            newState.itemListId = action.itemListId
            newState.itemListName = action.itemListName
            newState.items = action.items
            // isAdded picks add_to_cart or remove_from_cart. The venue, list and item fields are
            // copied the same way for both.
            newState.event = if (action.isAdded) PurchaseEventType.add_to_cart else PurchaseEventType.remove_from_cart
        }
        is GAPurchaseCompleteAction -> {
            newState.source = PurchaseEventSource.NoSource
            newState.persona = AppPersonaProvider.currentPersona.lookupKey
            newState.affiliation = action.affiliation
            newState.orderId = action.orderId
            newState.isResale = action.isResale
            newState.basePriceTotal = action.basePriceTotal
            newState.tips = action.tips
            newState.tax = action.tax
            // transactionId and orderId both receive action.orderId. value takes grandTotal, and
            // currency takes currencyCode, so the GA purchase event uses GA field names for the
            // same numbers.
            newState.transactionId = action.orderId
            newState.value = action.grandTotal
            newState.currency = action.currencyCode
            newState.cameFrom = action.cameFrom
            newState.items = action.items
            newState.event = PurchaseEventType.purchase
        }
        is PurchaseAddPaymentAction -> {
            newState.persona = AppPersonaProvider.currentPersona.lookupKey
            // No fields are read from the action. The event carries only the persona and its type.
            newState.event = PurchaseEventType.tx_add_payment
        }
        is PurchaseTicketListAction -> {
            newState.persona = AppPersonaProvider.currentPersona.lookupKey
            // Only the persona and event type are recorded for the ticket list view.
            newState.event = PurchaseEventType.tx_ticket_list
        }
        is PurchaseTicketManageAction -> {
            newState.persona = AppPersonaProvider.currentPersona.lookupKey
            newState.eventId = action.eventId
            newState.eventName = action.eventName
            newState.date = action.date
            newState.quantity = action.quantity
            newState.eventInfo = action.eventInfo
            // The ticket manage event ties the event details to an order by orderId. Price fields
            // are not set.
            newState.orderId = action.orderId
            newState.event = PurchaseEventType.tx_ticket_manage
        }
        is PurchaseTicketDetailAction -> {
            newState.persona = AppPersonaProvider.currentPersona.lookupKey
            newState.eventId = action.eventId
            // Only eventId is copied. eventName and date keep their defaults for this event.
            newState.event = PurchaseEventType.tx_ticket_detail
        }
        is PurchaseTicketBarcodeViewAction -> {
            newState.persona = AppPersonaProvider.currentPersona.lookupKey
            newState.eventId = action.eventId
            // Like the detail view, the barcode view records only eventId besides the persona.
            newState.event = PurchaseEventType.tx_ticket_barcode_view
        }
        is PurchaseTicketTransferInitiatedAction -> {
            newState.persona = AppPersonaProvider.currentPersona.lookupKey
            newState.eventId = action.eventId
            newState.eventName = action.eventName
            newState.date = action.date
            newState.eventInfo = action.eventInfo
            newState.quantity = action.quantity
            // The price sits alongside quantity. No transfer identifiers exist yet at this point,
            // unlike the cancelled branch below.
            newState.price = action.price
            newState.event = PurchaseEventType.tx_ticket_transfer_initiated
        }
        is PurchaseTicketTransferCancelledAction -> {
            newState.persona = AppPersonaProvider.currentPersona.lookupKey
            // A cancellation is identified by transferId and transferOrderId alone. No event or
            // price fields are copied.
            newState.transferId = action.transferId
            newState.transferOrderId = action.transferOrderId
            newState.event = PurchaseEventType.tx_ticket_transfer_cancelled
        }
        is PurchaseTicketTransferAcceptedAction -> {
            newState.persona = AppPersonaProvider.currentPersona.lookupKey
            // The accepted transfer event has no payload beyond the persona and event type.
            newState.event = PurchaseEventType.tx_ticket_transfer_accepted
        }
        is PurchaseTicketResaleInitiatedAction -> {
            newState.persona = AppPersonaProvider.currentPersona.lookupKey
            newState.eventId = action.eventId
            newState.eventName = action.eventName
            newState.date = action.date
            newState.eventInfo = action.eventInfo
            newState.quantity = action.quantity
            newState.price = action.price
            newState.buyerFees = action.buyerFees
            newState.originalPrice = action.originalPrice
            newState.sellerPayout = action.sellerPayout
            newState.sellerFees = action.sellerFees
            newState.artistId = action.artistId
            newState.artistName = action.artistName
            // A newly posted resale has no postingId copied, unlike the cancelled and edited
            // branches. The action maps to tx_ticket_post_resale.
            newState.event = PurchaseEventType.tx_ticket_post_resale
        }
        is PurchaseTicketResaleCancelledAction -> {
            newState.persona = AppPersonaProvider.currentPersona.lookupKey
            newState.eventId = action.eventId
            newState.eventName = action.eventName
            newState.date = action.date
            newState.eventInfo = action.eventInfo
            newState.artistId = action.artistId
            newState.artistName = action.artistName
            // postingId identifies the resale listing being cancelled. Price and fee fields are
            // not recorded for a cancellation.
            newState.postingId= action.postingId
            newState.event = PurchaseEventType.tx_ticket_cancel_resale
        }
        is PurchaseTicketResaleEditedAction -> {
            newState.persona = AppPersonaProvider.currentPersona.lookupKey
            newState.eventId = action.eventId
            newState.eventName = action.eventName
            newState.date = action.date
            newState.eventInfo = action.eventInfo
            newState.quantity = action.quantity
            newState.price = action.price
            newState.buyerFees = action.buyerFees
            newState.originalPrice = action.originalPrice
            newState.sellerPayout = action.sellerPayout
            newState.sellerFees = action.sellerFees
            newState.artistId = action.artistId
            newState.artistName = action.artistName
            // This branch copies the same fields as the resale-initiated branch, plus postingId
            // for the listing being edited.
            newState.postingId= action.postingId
            newState.event = PurchaseEventType.tx_ticket_edit_resale
        }
        is PurchaseAuctionAction -> {
            newState.persona = AppPersonaProvider.currentPersona.lookupKey
            newState.orderId = action.orderId
            newState.itemId = action.itemId
            newState.itemName = action.itemName
            newState.itemCategory = action.itemCategory
            newState.price = action.price
            newState.quantity = action.quantity
            // value comes from action.total, and transactionId repeats orderId, matching how
            // GAPurchaseCompleteAction fills these fields.
            newState.value = action.total
            newState.currency = action.currencyCode
            newState.transactionId = action.orderId
            newState.bidType = action.bidType
            // This when is an expression over an enum, so Kotlin requires every
            // PurchaseAuctionActionType entry to be covered. Adding a new entry breaks compilation
            // here until it is mapped to an event.
            newState.event = when (action.actionType) {
                PurchaseAuctionActionType.Bid -> PurchaseEventType.auction_bid
                PurchaseAuctionActionType.Buy -> PurchaseEventType.auction_buy
                PurchaseAuctionActionType.Promotion -> PurchaseEventType.entered_promotion
            }
        }
        is GAPurchaseAddPaymentAction -> {
            newState.source = PurchaseEventSource.NoSource
            newState.persona = AppPersonaProvider.currentPersona.lookupKey
            // The payment event records the payment type with the total and items. Its amount goes
            // to value and its currencyCode to currency.
            newState.paymentType = action.paymentType
            newState.value = action.total
            newState.currency = action.currencyCode
            newState.items = action.items
            newState.event = PurchaseEventType.add_payment_info
        }
        is GAPurchaseAddShippingAction -> {
            newState.source = PurchaseEventSource.NoSource
            newState.persona = AppPersonaProvider.currentPersona.lookupKey
            // The shipping event mirrors the payment branch, with shippingTier in place of
            // paymentType.
            newState.shippingTier = action.shippingTier
            newState.value = action.total
            newState.currency = action.currencyCode
            newState.items = action.items
            newState.event = PurchaseEventType.add_shipping_info
        }
    }
    // Any PurchaseAction, matched or not, returns this new object, so the store always receives a
    // replacement state for purchase actions.
    return newState
}
