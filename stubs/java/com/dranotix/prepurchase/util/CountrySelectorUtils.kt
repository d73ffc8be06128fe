// Stand-in for the Ticketmaster-like pre-purchase SDK (com.dranotix.prepurchase, not served):
// markets outside the US and their regions.
package com.dranotix.prepurchase.util

import com.dranotix.discoveryapi.enums.TMMarketDomain

fun isInternational(domain: TMMarketDomain): Boolean = domain != TMMarketDomain.US

object CountrySelectorUtils {
    /** The region of [marketId] in [domain]'s market: the market id itself. */
    fun getMarketRegion(domain: TMMarketDomain, marketId: Int): Int = marketId
}
