// Stand-in for the Ticketmaster-like tickets SDK (com.dranotix.tickets, not served): the client,
// its colours and the singleton the app reaches it through. The member's orders and tickets come
// from the ticketing service, which comes with the ticketing back end: until then the events
// screen is empty and the login screen closes at once, cancelled.
package com.dranotix.tickets.ticketssdk

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.compose.material.Colors
import androidx.fragment.app.Fragment
import com.dranotix.authenticationsdk.TMAuthentication
import com.dranotix.tickets.TicketsModuleDelegate

class TicketsColors(val lightColors: Colors, val darkColors: Colors)

class TicketsSDKClient private constructor(val authentication: TMAuthentication?, val colors: TicketsColors?) {
    class Builder {
        private var authentication: TMAuthentication? = null
        private var colors: TicketsColors? = null

        fun authenticationSDKClient(authentication: TMAuthentication): Builder = apply { this.authentication = authentication }
        fun colors(colors: TicketsColors): Builder = apply { this.colors = colors }
        fun build(context: Context): TicketsSDKClient = TicketsSDKClient(authentication, colors)
    }
}

object TicketsSDKSingleton {
    var ticketsSdkClient: TicketsSDKClient? = null
    var moduleDelegate: TicketsModuleDelegate? = null

    fun getTMAuthentication(): TMAuthentication? = ticketsSdkClient?.authentication

    fun getLoginIntent(activity: Activity): Intent = Intent(activity, TicketsLoginActivity::class.java)

    /** The member's events; without the ticketing service there are none to show. */
    fun getEventsFragment(context: Context): Fragment? = Fragment()

    fun jumpToOrderOrEvent(context: Context, orderOrEventId: String) {}
}

/** The ticketing service's sign-in screen: with no service to sign in to, it closes cancelled. */
class TicketsLoginActivity : Activity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setResult(RESULT_CANCELED)
        finish()
    }
}
