/*
 * Carries the market domain, access token and hmacID saved together as cookies.
 */
package com.dranotix.prepurchase.discovery.usecase.cookie

import com.dranotix.discoveryapi.enums.TMMarketDomain

data class SavePrepurchaseCookieParams(
    val tmMarketDomain: TMMarketDomain,
    val accessToken: String,
    val hmacID: String
)
