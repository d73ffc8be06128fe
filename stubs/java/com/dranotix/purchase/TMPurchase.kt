// Stand-in for the Ticketmaster-like purchase SDK (com.dranotix.purchase, not served): the members
// the app calls. The purchase screen loads its event from the ticketing service and reports each
// step to the app's listeners: ticket selection on opening, checkout on "Check Out", and the end
// of the step it is in on "Close", which then closes the screen. No order is ever placed: payment
// is the service's checkout, which this stand-in does not take.
package com.dranotix.purchase

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentFactory
import com.dranotix.discoveryapi.enums.TMMarketDomain
import com.dranotix.discoveryapi.models.DiscoveryAttraction
import com.dranotix.discoveryapi.models.DiscoveryEvent
import com.dranotix.discoveryapi.models.DiscoveryVenue
import com.dranotix.foundation.TicketingService
import com.dranotix.purchase.action.TMCheckoutEndReason
import com.dranotix.purchase.action.TMPurchaseSubPage
import com.dranotix.purchase.action.TMTicketSelectionEndReason
import com.dranotix.foundation.entity.TMAuthenticationParams
import com.dranotix.purchase.listener.TMPurchaseNavigationListener
import com.dranotix.purchase.listener.TMPurchaseUserAnalyticsListener
import org.json.JSONObject
import java.io.Serializable

class TMPurchase(val apiKey: String, val primaryColor: Int) : Serializable {
    fun getPurchaseBundle(
        tmPurchaseWebsiteConfiguration: TMPurchaseWebsiteConfiguration,
        tmAuthenticationParams: TMAuthenticationParams
    ): Bundle = Bundle().apply {
        putSerializable(TMPurchase::class.java.name, this@TMPurchase)
        putSerializable(TMPurchaseWebsiteConfiguration::class.java.name, tmPurchaseWebsiteConfiguration)
        putSerializable(TMAuthenticationParams::class.java.name, tmAuthenticationParams)
    }
}

data class TMPurchaseWebsiteConfiguration(
    val eventId: String,
    val marketDomain: TMMarketDomain,
    val showNflWebBranding: Boolean,
    val showResaleSoftLanding: Boolean,
    val showResaleMessageBanner: Boolean,
    val showEventDetailInfoToolbarButton: Boolean,
    val showCalendarToolbarButton: Boolean,
    val showShareToolbarButton: Boolean,
    val attractionId: String?,
    val comeFrom: String?
) : Serializable

/** Builds the purchase fragment with the app's listeners. */
class TMPurchaseFragmentFactory(
    private val navigationListener: TMPurchaseNavigationListener,
    private val otherListener: Any?,
    private val userAnalyticsListener: TMPurchaseUserAnalyticsListener
) : FragmentFactory() {

    override fun instantiate(classLoader: ClassLoader, className: String): Fragment =
        if (className == TMPurchaseFragment::class.java.name) TMPurchaseFragment(navigationListener, userAnalyticsListener)
        else super.instantiate(classLoader, className)

    fun instantiatePurchase(classLoader: ClassLoader): Fragment = instantiate(classLoader, TMPurchaseFragment::class.java.name)
}

class TMPurchaseFragment(
    val navigationListener: TMPurchaseNavigationListener?,
    val userAnalyticsListener: TMPurchaseUserAnalyticsListener?
) : Fragment() {
    constructor() : this(null, null)

    private var event: DiscoveryEvent? = null
    private var inCheckout = false

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val context = inflater.context
        val title = TextView(context)
        val checkOut = Button(context).apply { text = "Check Out"; isEnabled = false }
        val close = Button(context).apply { text = "Close" }
        val purchase = requireArguments().getSerializable(TMPurchase::class.java.name) as TMPurchase
        val website = requireArguments().getSerializable(TMPurchaseWebsiteConfiguration::class.java.name) as TMPurchaseWebsiteConfiguration
        TicketingService.callAsync(context.applicationContext, purchase.apiKey, "/events/${website.eventId}") { result ->
            if (!isAdded) return@callAsync
            result.onSuccess {
                val found = toEvent(it as JSONObject).also { event = it }
                title.text = "${found.name}\n${found.localStartDate} · ${found.venues?.firstOrNull()?.name}"
                checkOut.isEnabled = true
                userAnalyticsListener?.onTicketSelectionStarted(found)
                userAnalyticsListener?.onSubPageOpened(found, TMPurchaseSubPage.TicketSelection)
            }.onFailure {
                title.text = it.message
                navigationListener?.errorOnEventDetailsPage(it as? Exception ?: Exception(it))
            }
        }
        checkOut.setOnClickListener {
            val found = event ?: return@setOnClickListener
            inCheckout = true
            checkOut.isEnabled = false
            userAnalyticsListener?.onTicketSelectionFinished(found, TMTicketSelectionEndReason.CheckoutStarted)
            userAnalyticsListener?.onCheckoutStarted(found)
            userAnalyticsListener?.onSubPageOpened(found, TMPurchaseSubPage.Checkout)
        }
        close.setOnClickListener {
            event?.let {
                if (inCheckout) userAnalyticsListener?.onCheckoutFinished(it, TMCheckoutEndReason.UserDismissedCheckout)
                else userAnalyticsListener?.onTicketSelectionFinished(it, TMTicketSelectionEndReason.UserDismissedTicketSelection)
            }
            navigationListener?.onPurchaseClosed()
        }
        return LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            listOf(title, checkOut, close).forEach { addView(it) }
        }
    }

    private fun toEvent(json: JSONObject): DiscoveryEvent {
        val venue = json.getJSONObject("venue")
        val attraction = json.getJSONObject("attraction")
        return DiscoveryEvent(
            json.getString("id"), json.getString("name"),
            listOf(DiscoveryAttraction(attraction.getString("id"), attraction.getString("name"))),
            listOf(DiscoveryVenue(venue.getString("id"), venue.getString("name"))),
            false, false, json.getString("localStartDate")
        )
    }
}
