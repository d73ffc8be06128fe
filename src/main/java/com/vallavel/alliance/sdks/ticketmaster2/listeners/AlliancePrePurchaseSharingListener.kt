/*
 * Supplies the share text for an artist or venue.
 */
package com.vallavel.alliance.sdks.ticketmaster2.listeners

import com.dranotix.discoveryapi.models.DiscoveryAbstractEntity
import com.dranotix.prepurchase.listener.TMPrePurchaseSharingListener

class AlliancePrePurchaseSharingListener : TMPrePurchaseSharingListener {

    override fun getShareTextForArtistOrVenue(abstractEntity: DiscoveryAbstractEntity): String {
        // A null name yields an empty string, so this never returns null.
        return abstractEntity.name ?: ""
    }
}
