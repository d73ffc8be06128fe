// Stand-in for the Ticketmaster-like pre-purchase SDK (com.dranotix.prepurchase, not served): the
// listeners the app can give its screens.
package com.dranotix.prepurchase.listener

import com.dranotix.discoveryapi.models.DiscoveryAbstractEntity
import com.dranotix.discoveryapi.models.DiscoveryEvent
import com.dranotix.prepurchase.action.TMPrePurchaseMenuItem
import com.dranotix.prepurchase.discovery.entity.UALPageView
import com.dranotix.prepurchase.discovery.entity.UALUserAction
import java.net.URL

interface TMPrePurchaseUserAnalyticsListener {
    fun onEDPSelectionStarted(event: DiscoveryEvent)
    fun onMenuItemSelected(event: DiscoveryAbstractEntity, menuItemSelected: TMPrePurchaseMenuItem)
    fun openURLNotSupported(url: String)
}

interface TMPrePurchaseSharingListener {
    fun getShareTextForArtistOrVenue(abstractEntity: DiscoveryAbstractEntity): String
}

interface TMPrePurchaseWebAnalyticsListener {
    fun errorOnPageLoad(url: URL, error: Exception)
    fun errorOnWebpage(url: URL, error: Exception)
    fun onLoadingPage(url: URL)
    fun onPageLoadComplete(url: URL, duration: Long)
    fun onPageLoadProgressBarTimeout(url: URL, duration: Long)
    fun onWebpageReportedUALPageView(pageView: UALPageView)
    fun onWebpageReportedUALUserAction(action: UALUserAction)
}
