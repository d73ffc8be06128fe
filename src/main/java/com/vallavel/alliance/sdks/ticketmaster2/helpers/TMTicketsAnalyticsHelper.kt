/*
 * Turns analytics callbacks from the tickets SDK into app store actions. Each callback is logged
 * first, then checked against a fixed list of nine action names; any other name returns without
 * dispatching. For a listed action, the event id, name and date are read from the bundle, and the
 * when maps the name to exactly one store action sent to CoreModule.mainStore through
 * dispatchMainThread. A null bundle leaves every value read from it null instead of failing, so
 * actions are still dispatched with null fields.
 */
package com.vallavel.alliance.sdks.ticketmaster2.helpers

import android.os.Bundle
import com.vallavel.alliance.sys.bootstrap.CoreModule
import com.vallavel.alliance.sys.extensions.dispatchMainThread
import com.vallavel.alliance.sys.redux.actions.PurchaseAddPaymentAction
import com.vallavel.alliance.sys.redux.actions.PurchaseTicketBarcodeViewAction
import com.vallavel.alliance.sys.redux.actions.PurchaseTicketDetailAction
import com.vallavel.alliance.sys.redux.actions.PurchaseTicketListAction
import com.vallavel.alliance.sys.redux.actions.PurchaseTicketManageAction
import com.vallavel.alliance.sys.redux.actions.PurchaseTicketResaleCancelledAction
import com.vallavel.alliance.sys.redux.actions.PurchaseTicketTransferAcceptedAction
import com.vallavel.alliance.sys.redux.actions.PurchaseTicketTransferCancelledAction
import com.vallavel.alliance.sys.redux.actions.PurchaseTicketTransferInitiatedAction
import com.dranotix.tickets.eventanalytic.UserAnalyticsActions
import timber.log.Timber

internal object TMTicketsAnalyticsHelper {
    /**
     * Whitelist of action names acted on; a name must be here and have a matching branch below to
     * dispatch anything.
     */
    private val analyticEventActions = arrayOf(
        UserAnalyticsActions.Action.ACTION_ADDPAYMENTINFOSCREENSHOWED.actionName,
        UserAnalyticsActions.Action.ACTION_MYTICKETSCREENSHOWED.actionName,
        UserAnalyticsActions.Action.ACTION_MANAGETICKETSCREENSHOWED.actionName,
        UserAnalyticsActions.Action.ACTION_TICKETDETAILSSCREENSHOWED.actionName,
        UserAnalyticsActions.Action.ACTION_MYTICKETBARCODESCREENSHOWED.actionName,
        UserAnalyticsActions.Action.ACTION_TRANSFERINITIATED.actionName,
        UserAnalyticsActions.Action.ACTION_TRANSFERCANCELLED.actionName,
        UserAnalyticsActions.Action.ACTION_TRANSFERACCEPTED.actionName,
        UserAnalyticsActions.Action.ACTION_RESALECANCELLED.actionName
    )

    /**
     * Entry point for the SDK's analytics callback; action is the action name and data its
     * optional payload.
     */
    fun onTicketsAnalyticsAction(action: String, data: Bundle?) {
        Timber.d("TM Analytics action: $action, data: $data")

        // Early exit keeps untracked SDK actions from reaching the bundle reads and the dispatch.
        if (action !in analyticEventActions) {
            return
        }

        // These three values are read for every tracked action, though each branch uses only the
        // ones its store action takes.
        val eventId = data?.getString(UserAnalyticsActions.ActionData.EVENT_ID.actionDataName)
        val eventName = data?.getString(UserAnalyticsActions.ActionData.EVENT_NAME.actionDataName)
        val eventDate = data?.getString(UserAnalyticsActions.ActionData.EVENT_DATE.actionDataName)

        when (action) {
            // Add-payment and ticket-list screens dispatch actions with no payload.
            UserAnalyticsActions.Action.ACTION_ADDPAYMENTINFOSCREENSHOWED.actionName -> {
                // Add wallet screen
                dispatchMainThread(CoreModule.mainStore, PurchaseAddPaymentAction())
            }

            UserAnalyticsActions.Action.ACTION_MYTICKETSCREENSHOWED.actionName -> {
                // My Tickets list screen
                dispatchMainThread(CoreModule.mainStore, PurchaseTicketListAction())
            }

            UserAnalyticsActions.Action.ACTION_MANAGETICKETSCREENSHOWED.actionName -> {
                // Manage tickets screen
                val orderIds =
                    data?.getIntegerArrayList(UserAnalyticsActions.ActionData.EVENT_ORDER_ID.actionDataName)

                val orderId = orderIds?.takeIf { it.isNotEmpty() }?.joinToString(",")

                // The manage action carries only the event id and name.
                dispatchMainThread(
                    CoreModule.mainStore,
                    PurchaseTicketManageAction(
                        eventId = eventId,
                        eventName = eventName
                    )
                )
            }

            UserAnalyticsActions.Action.ACTION_TICKETDETAILSSCREENSHOWED.actionName -> {
                // Ticket Detail screen
                dispatchMainThread(CoreModule.mainStore, PurchaseTicketDetailAction(eventId))
            }

            UserAnalyticsActions.Action.ACTION_MYTICKETBARCODESCREENSHOWED.actionName -> {
                // Barcode screen
                dispatchMainThread(CoreModule.mainStore, PurchaseTicketBarcodeViewAction(eventId))
            }

            UserAnalyticsActions.Action.ACTION_TRANSFERINITIATED.actionName -> {
                // Track TBEC: Transfer initiated

                val quantity =
                    data?.getInt(UserAnalyticsActions.ActionData.INITIATE_TRANSFER_TICKET_COUNT.actionDataName)
                        ?.toLong()
                // Bundle.getDouble likewise returns 0.0 for a missing key, so a bundle without a
                // face value reports a price of 0.0 rather than null.
                val facePrice =
                    data?.getDouble(UserAnalyticsActions.ActionData.INITIATE_TRANSFER_TICKET_FACEVALUE.actionDataName)

                dispatchMainThread(
                    CoreModule.mainStore,
                    PurchaseTicketTransferInitiatedAction(
                        eventId = eventId,
                        eventName = eventName,
                        quantity = quantity,
                        price = facePrice
                    )
                )
            }

            UserAnalyticsActions.Action.ACTION_TRANSFERCANCELLED.actionName -> {
                // Track TBEC: Transfer cancelled
                val postingId =
                    data?.getString(UserAnalyticsActions.ActionData.CANCEL_TRANSFER_ID.actionDataName)
                val orderId =
                    data?.getString(UserAnalyticsActions.ActionData.CANCEL_TRANSFER_ORDER_ID.actionDataName)

                dispatchMainThread(
                    CoreModule.mainStore,
                    PurchaseTicketTransferCancelledAction(postingId, orderId)
                )
            }

            UserAnalyticsActions.Action.ACTION_TRANSFERACCEPTED.actionName -> {
                // Track TBEC: Transfer Accepted

                dispatchMainThread(CoreModule.mainStore, PurchaseTicketTransferAcceptedAction())
            }

            UserAnalyticsActions.Action.ACTION_RESALECANCELLED.actionName -> {
                // Track TBEC: Resale cancelled

                val artistId =
                    data?.getString(UserAnalyticsActions.ActionData.EVENT_ARTIST_ID.actionDataName)
                val artistName =
                    data?.getString(UserAnalyticsActions.ActionData.EVENT_ARTIST_NAME.actionDataName)
                val postingId =
                    data?.getString(UserAnalyticsActions.ActionData.CANCEL_RESALE_POSTING_ID.actionDataName)

                dispatchMainThread(
                    CoreModule.mainStore,
                    PurchaseTicketResaleCancelledAction(
                        eventId = eventId,
                        eventName = eventName,
                        artistId = artistId,
                        artistName = artistName,
                        postingId = postingId
                    )
                )
            }

            else -> {
                Timber.d("An event we don't track fired $action")
            }
        }
    }
}
