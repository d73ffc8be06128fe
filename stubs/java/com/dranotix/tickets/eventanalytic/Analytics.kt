// Stand-in for the Ticketmaster-like tickets SDK (com.dranotix.tickets, not served): the analytics
// the tickets screens report, as action names with data, through one live value.
package com.dranotix.tickets.eventanalytic

import android.os.Bundle
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

class UserAnalyticsDelegate private constructor() {
    class AnalyticsData(val actionName: String, val data: Bundle?)

    val liveData: LiveData<AnalyticsData?> = MutableLiveData()

    /** The SDK's screens report here, on the main thread. */
    internal fun report(data: AnalyticsData) {
        (liveData as MutableLiveData).value = data
    }

    companion object {
        @JvmStatic
        val handler = UserAnalyticsDelegate()
    }
}

object UserAnalyticsActions {
    enum class Action(val actionName: String) {
        ACTION_ADDPAYMENTINFOSCREENSHOWED("add_payment_info_screen_showed"),
        ACTION_MYTICKETSCREENSHOWED("my_ticket_screen_showed"),
        ACTION_MANAGETICKETSCREENSHOWED("manage_ticket_screen_showed"),
        ACTION_TICKETDETAILSSCREENSHOWED("ticket_details_screen_showed"),
        ACTION_MYTICKETBARCODESCREENSHOWED("my_ticket_barcode_screen_showed"),
        ACTION_TRANSFERINITIATED("transfer_initiated"),
        ACTION_TRANSFERCANCELLED("transfer_cancelled"),
        ACTION_TRANSFERACCEPTED("transfer_accepted"),
        ACTION_RESALECANCELLED("resale_cancelled")
    }

    enum class ActionData(val actionDataName: String) {
        EVENT_ID("event_id"),
        EVENT_NAME("event_name"),
        EVENT_DATE("event_date"),
        EVENT_ORDER_ID("event_order_id"),
        INITIATE_TRANSFER_TICKET_COUNT("initiate_transfer_ticket_count"),
        INITIATE_TRANSFER_TICKET_FACEVALUE("initiate_transfer_ticket_facevalue"),
        CANCEL_TRANSFER_ID("cancel_transfer_id"),
        CANCEL_TRANSFER_ORDER_ID("cancel_transfer_order_id"),
        EVENT_ARTIST_ID("event_artist_id"),
        EVENT_ARTIST_NAME("event_artist_name"),
        CANCEL_RESALE_POSTING_ID("cancel_resale_posting_id")
    }
}
