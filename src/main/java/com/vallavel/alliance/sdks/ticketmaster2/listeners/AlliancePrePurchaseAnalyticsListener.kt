/*
 * Receives pre-purchase user analytics callbacks for event detail selection, menu item picks and
 * URLs the pre-purchase screen cannot open. Each one is only written to the verbose Timber log and
 * is not forwarded anywhere else.
 */
package com.vallavel.alliance.sdks.ticketmaster2.listeners

import com.dranotix.discoveryapi.models.DiscoveryAbstractEntity
import com.dranotix.discoveryapi.models.DiscoveryEvent
import com.dranotix.prepurchase.action.TMPrePurchaseMenuItem
import com.dranotix.prepurchase.listener.TMPrePurchaseUserAnalyticsListener

import timber.log.Timber

class AlliancePrePurchaseAnalyticsListener : TMPrePurchaseUserAnalyticsListener {

    override fun onEDPSelectionStarted(event: DiscoveryEvent) {
        Timber.v("onEDPSelectionStarted")
    }

    override fun onMenuItemSelected(
        event: DiscoveryAbstractEntity,
        menuItemSelected: TMPrePurchaseMenuItem
    ) {
        Timber.v("onMenuItemSelected")
    }

    override fun openURLNotSupported(url: String) {
        Timber.v("openURLNotSupported $url")
    }
}
