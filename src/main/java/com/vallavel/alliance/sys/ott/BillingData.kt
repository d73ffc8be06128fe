/*
 * Gives a billing period unit and an amount, which defaults to one.
 */
package com.vallavel.alliance.sys.ott

data class BillingData(
    val periodUnit: String? = null,
    val amount: Int = 1
)
