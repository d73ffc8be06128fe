// Stand-in for the Ticketmaster-like purchase SDK (com.dranotix.purchase, not served): the members
// the app calls. The purchase screen is the ticketing service's web checkout, which comes with
// the ticketing back end; until then the purchase fragment is empty and reports nothing.
package com.dranotix.purchase

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentFactory
import com.dranotix.discoveryapi.enums.TMMarketDomain
import com.dranotix.foundation.entity.TMAuthenticationParams
import com.dranotix.purchase.listener.TMPurchaseNavigationListener
import com.dranotix.purchase.listener.TMPurchaseUserAnalyticsListener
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

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        FrameLayout(inflater.context)
}
