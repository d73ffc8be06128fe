// Stand-in for the Ticketmaster-like tickets SDK (com.dranotix.tickets, not served): the colours
// its screens are drawn in, kept in the SDK's preferences.
package com.dranotix.tickets.util

import android.content.Context

object TMTicketsBrandingColor {
    fun setTicketColor(context: Context, color: Int) = put(context, "ticket_color", color)
    fun setBrandingColor(context: Context, color: Int) = put(context, "branding_color", color)
    fun setHeaderColor(context: Context, color: Int) = put(context, "header_color", color)

    private fun put(context: Context, key: String, color: Int) =
        context.getSharedPreferences("com.dranotix.tickets", Context.MODE_PRIVATE).edit().putInt(key, color).apply()
}
