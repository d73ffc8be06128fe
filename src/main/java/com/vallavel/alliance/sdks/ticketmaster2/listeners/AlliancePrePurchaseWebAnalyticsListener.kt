/*
 * Handles pre-purchase web view analytics. Page load errors and webpage errors are written to the
 * verbose Timber log with the URL and the exception message, and the other callbacks do nothing.
 */
package com.vallavel.alliance.sdks.ticketmaster2.listeners

import com.dranotix.prepurchase.discovery.entity.UALPageView
import com.dranotix.prepurchase.discovery.entity.UALUserAction
import com.dranotix.prepurchase.listener.TMPrePurchaseWebAnalyticsListener

import java.net.URISyntaxException
import java.net.URL

import timber.log.Timber

class AlliancePrePurchaseWebAnalyticsListener : TMPrePurchaseWebAnalyticsListener {

    /**
     * toURI() can throw URISyntaxException for a URL that is not a valid URI, so the URL is logged
     * as is.
     */
    @Throws(URISyntaxException::class)
    override fun errorOnPageLoad(url: URL, error: Exception) {
        Timber.v("errorOnPageLoad $url with error ${error.message}")
    }

    @Throws(URISyntaxException::class)
    override fun errorOnWebpage(url: URL, error: Exception) {
        Timber.v("errorOnWebpage $url with error ${error.message}")
    }

    /**
     * This callback and the four below have empty bodies. Page loads, completions with their
     * duration, progress bar timeouts, and UAL page views and user actions are all dropped.
     */
    override fun onLoadingPage(url: URL) {
    }

    override fun onPageLoadComplete(url: URL, duration: Long) {
    }

    override fun onPageLoadProgressBarTimeout(url: URL, duration: Long) {
    }

    override fun onWebpageReportedUALPageView(pageView: UALPageView) {
    }

    override fun onWebpageReportedUALUserAction(action: UALUserAction) {
    }

}
