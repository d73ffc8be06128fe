/*
 * Price for an offer, defaulting to a zero, untaxed USD amount.
 */
package com.vallavel.alliance.sys.ott

data class PriceData(
    val amount: Double = 0.0,
    val currency: String? = "USD",
    val taxIncluded: Boolean = false,
    val formattedCurrency: String? = null
)
