/*
 * Tracking action whose name defaults to wallet_view and whose title may be null; both are vars,
 * so either can be reassigned after construction.
 */
package com.vallavel.alliance.sys.redux.actions

data class WalletOpenedAnalyticsAction(
    var name: String? = "wallet_view",
    var title: String? = null
) : TrackingAction
