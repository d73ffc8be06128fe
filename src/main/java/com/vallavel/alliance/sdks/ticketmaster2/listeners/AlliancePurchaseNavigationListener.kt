/*
 * Bridges purchase navigation callbacks: closing the purchase runs the closeScreen lambda supplied
 * by the caller, and event details page errors are logged as warnings.
 */
package com.vallavel.alliance.sdks.ticketmaster2.listeners

import com.dranotix.purchase.listener.TMPurchaseNavigationListener

import timber.log.Timber

class AlliancePurchaseNavigationListener(val closeScreen: () -> Unit) :
    TMPurchaseNavigationListener {
    override fun onPurchaseClosed() {
        closeScreen()
    }

    override fun errorOnEventDetailsPage(error: Exception) {
        Timber.w("errorOnEventDetailsPage ${error.message}")
    }

}
