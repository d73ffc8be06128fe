// Stand-in for the Ticketmaster-like pre-purchase SDK (com.dranotix.prepurchase, not served): the
// keys of its preference store and the market chosen from location.
package com.dranotix.prepurchase.internal

import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.stringPreferencesKey

object PrePurchaseDataStore {
    val BROWSING_MARKET_KEY_STRING: Preferences.Key<String> = stringPreferencesKey("browsing_market")
    const val DEFAULT_STRING = ""
}

data class LocationMarketModel(val marketId: String?)
