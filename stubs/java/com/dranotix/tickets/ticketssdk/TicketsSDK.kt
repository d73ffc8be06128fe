// Stand-in for the Ticketmaster-like tickets SDK (com.dranotix.tickets, not served): the client,
// its colours and the singleton the app reaches it through. Its login screen signs the member in
// at the ticketing service (email and password), and its events screen lists the member's orders
// from the service: each event with its date, venue and tickets, and an order's tickets on a tap.
package com.dranotix.tickets.ticketssdk

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.InputType
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.TextView
import androidx.compose.material.Colors
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import com.dranotix.authenticationsdk.AccessTokenData
import com.dranotix.authenticationsdk.TMAuthentication
import com.dranotix.foundation.TicketingService
import com.dranotix.tickets.TicketsModuleDelegate
import com.dranotix.tickets.eventanalytic.UserAnalyticsActions.Action
import com.dranotix.tickets.eventanalytic.UserAnalyticsActions.ActionData
import com.dranotix.tickets.eventanalytic.UserAnalyticsDelegate
import org.json.JSONArray
import org.json.JSONObject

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
    internal var pendingOrderOrEvent: String? = null

    fun getTMAuthentication(): TMAuthentication? = ticketsSdkClient?.authentication

    internal val apiKey get() = getTMAuthentication()?.configuration?.apiKey ?: ""

    fun getLoginIntent(activity: Activity): Intent = Intent(activity, TicketsLoginActivity::class.java)

    fun getEventsFragment(context: Context): Fragment? = TicketsEventsFragment()

    /** The events screen opens this order (or event) once the member's orders are in. */
    fun jumpToOrderOrEvent(context: Context, orderOrEventId: String) {
        pendingOrderOrEvent = orderOrEventId
    }
}

/** The ticketing service's sign-in screen: RESULT_OK with the member's token once signed in. */
class TicketsLoginActivity : Activity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setResult(RESULT_CANCELED)
        val email = EditText(this).apply { hint = "Email"; inputType = InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS }
        val password = EditText(this).apply { hint = "Password"; inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD }
        val message = TextView(this)
        val signIn = Button(this).apply { text = "Sign In" }
        signIn.setOnClickListener {
            val credentials = JSONObject().put("email", email.text.toString()).put("password", password.text.toString())
            TicketingService.callAsync(applicationContext, TicketsSDKSingleton.apiKey, "/auth/token", credentials) { result ->
                result.onSuccess {
                    val token = (it as JSONObject).getString("accessToken")
                    TicketingService.saveToken(applicationContext, token)
                    setResult(RESULT_OK, Intent().putExtra("ACCESS_TOKEN_DATA", AccessTokenData(token)))
                    finish()
                }.onFailure { message.text = it.message }
            }
        }
        setContentView(LinearLayout(this).apply {
            orientation = LinearLayout.VERTICAL
            listOf(email, password, signIn, message).forEach { addView(it) }
        })
    }
}

/** The member's events: each order's event, date and venue; a tap shows that order's tickets. */
class TicketsEventsFragment : Fragment() {
    private lateinit var list: LinearLayout
    private var orders: List<JSONObject> = emptyList()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        list = LinearLayout(inflater.context).apply { orientation = LinearLayout.VERTICAL }
        return ScrollView(inflater.context).apply { addView(list) }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        TicketingService.callAsync(requireContext().applicationContext, TicketsSDKSingleton.apiKey, "/orders") { result ->
            if (!isAdded) return@callAsync
            result.onSuccess { answer ->
                orders = (answer as JSONArray).let { array -> List(array.length()) { array.getJSONObject(it) } }
                showOrders()
                TicketsSDKSingleton.pendingOrderOrEvent?.let { id ->
                    TicketsSDKSingleton.pendingOrderOrEvent = null
                    orders.firstOrNull { it.getString("orderId") == id || it.getString("eventId") == id }?.let { showOrder(it) }
                }
            }.onFailure { line(it.message) }
        }
    }

    private fun line(text: String?) = TextView(list.context).apply { this.text = text; list.addView(this) }

    private fun describe(event: JSONObject) =
        "${event.getString("localStartDate")} ${event.getString("localStartTime")} · ${event.getJSONObject("venue").getString("name")}"

    private fun showOrders() {
        list.removeAllViews()
        if (orders.isEmpty()) line("No upcoming events")
        orders.forEach { order ->
            val event = order.getJSONObject("event")
            line(event.getString("name")).setOnClickListener { showOrder(order) }
            line("${describe(event)} · ${order.getJSONArray("tickets").length()} tickets")
        }
        report(Action.ACTION_MYTICKETSCREENSHOWED, null)
    }

    private fun showOrder(order: JSONObject) {
        val event = order.getJSONObject("event")
        list.removeAllViews()
        line(event.getString("name"))
        line(describe(event))
        val tickets = order.getJSONArray("tickets")
        for (i in 0 until tickets.length()) {
            val ticket = tickets.getJSONObject(i)
            line("Section ${ticket.getString("section")} · Row ${ticket.getString("row")} · Seat ${ticket.getString("seat")}")
        }
        report(Action.ACTION_TICKETDETAILSSCREENSHOWED, bundleOf(
            ActionData.EVENT_ID.actionDataName to event.getString("id"),
            ActionData.EVENT_NAME.actionDataName to event.getString("name"),
            ActionData.EVENT_DATE.actionDataName to event.getString("localStartDate")
        ))
    }

    private fun report(action: Action, data: Bundle?) {
        UserAnalyticsDelegate.handler.report(UserAnalyticsDelegate.AnalyticsData(action.actionName, data))
    }
}
