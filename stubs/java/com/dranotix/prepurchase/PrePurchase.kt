// Stand-in for the Ticketmaster-like pre-purchase SDK (com.dranotix.prepurchase, not served): what
// its discovery screens are opened with, and the listener for location updates.
package com.dranotix.prepurchase

import java.io.Serializable

data class TMPrePurchase(val apiKey: String, val brandColor: Int) : Serializable

data class TMPrePurchaseWebsiteConfiguration(val discoveryID: String?) : Serializable

interface LocationUpdate
