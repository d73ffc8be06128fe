// Stand-in for the Ticketmaster-like tickets SDK (com.dranotix.tickets, not served): the
// concessions module, two buttons (order, wallet) that report their action to the app. The second
// button has the id tickets_module_btn2 of the app's resources.
package com.dranotix.tickets.venuenext

import android.content.Context
import android.widget.LinearLayout
import com.dranotix.tickets.event_tickets.TicketsSDKModule
import com.google.android.material.button.MaterialButton

enum class VenueNextAction { ORDER, WALLET }

class VenueNextClick(val venueNextAction: VenueNextAction)

class VenueNextModule private constructor(val venueId: String) {
    class Builder(private val venueId: String) {
        fun build(): VenueNextModule = VenueNextModule(venueId)
    }

    fun createVenueNextView(context: Context, onClick: (click: VenueNextClick) -> Unit): VenueNextView =
        VenueNextView(context, onClick)
}

class VenueNextView(context: Context, onClick: (click: VenueNextClick) -> Unit) : LinearLayout(context), TicketsSDKModule {
    val firstButton = MaterialButton(context).apply {
        text = "Order"
        setOnClickListener { onClick(VenueNextClick(VenueNextAction.ORDER)) }
    }
    val secondButton = MaterialButton(context).apply {
        id = context.resources.getIdentifier("tickets_module_btn2", "id", context.packageName)
        text = "Wallet"
        setOnClickListener { onClick(VenueNextClick(VenueNextAction.WALLET)) }
    }

    init {
        addView(firstButton)
        addView(secondButton)
    }
}
