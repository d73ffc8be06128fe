// Stand-in for the Ticketmaster-like pre-purchase SDK (com.dranotix.prepurchase, not served): page
// load limits and a location.
package com.dranotix.prepurchase.data

enum class DiscoveryWebPageLoads(val limit: Int) { DEFAULT(5), UNLIMITED(Int.MAX_VALUE) }

data class Location(val latitude: Double, val longitude: Double)
