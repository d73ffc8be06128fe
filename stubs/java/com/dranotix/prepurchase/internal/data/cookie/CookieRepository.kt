// Stand-in for the Ticketmaster-like pre-purchase SDK (com.dranotix.prepurchase, not served): the
// access cookies its web pages would be given, kept per market.
package com.dranotix.prepurchase.internal.data.cookie

import com.dranotix.discoveryapi.enums.TMMarketDomain

class CookieRepository {
    val cookies = HashMap<TMMarketDomain, Pair<String, String>>()

    fun saveAccessTokenCookies(domain: TMMarketDomain, accessToken: String, hmacId: String) {
        cookies[domain] = accessToken to hmacId
    }
}
