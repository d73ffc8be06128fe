/*
 * Handles the three kinds of marketing card click. Each link is parsed with the clicked object
 * placed in a map under its class's simple name, sent as an ACTION_VIEW intent through
 * PackageUtils, and an ActivityNotFoundException is only logged. Card clicks and header image
 * clicks also dispatch a MarketingCardClickAnalyticsAction to the main store on the main thread,
 * built from the card and group analytics fields. CTA clicks send no analytics.
 */
package com.vallavel.alliance.ui.views.marketingcards

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent

import com.vallavel.alliance.data.models.content.MarketingCard
import com.vallavel.alliance.data.models.content.MarketingCardGroup
import com.vallavel.alliance.sys.bootstrap.CoreModule
import com.vallavel.alliance.sys.extensions.dispatchMainThread
import com.vallavel.alliance.sys.providers.UriProvider
import com.vallavel.alliance.sys.redux.actions.MarketingCardClickAnalyticsAction
import com.vallavel.alliance.sys.util.android.PackageUtils

import timber.log.Timber

object MarketingCardClickHandler {

    @JvmStatic
    fun handleMarketingCardClick(context: Context?, item: MarketingCard, group: MarketingCardGroup) {
        // A card without a URL opens nothing, but its analytics action below is still dispatched.
        item.url?.let { url ->
            try {
                // The map key is the card's simple class name, for example MarketingCard, which
                // lets the URI parser read fields from the card.
                PackageUtils.safeLaunchIntent(context, Intent(Intent.ACTION_VIEW, UriProvider.parseUri(url, hashMapOf(item.javaClass.simpleName to item))))
            } catch (e: ActivityNotFoundException) {
                Timber.v("No activity to handle intent with uri: ${item.url}")
            }
        }
        CoreModule.mainStore.dispatchMainThread(
            MarketingCardClickAnalyticsAction(
                item.analyticsId,
                item.analyticsTitle,
                group.screenName,
                group.analyticsTitle,
                group.analyticsId,
                item.code,
                group.position,
                item.order,
                group.analyticsCardSize
            )
        )
    }

    @JvmStatic
    fun handleMarketingCardCTAClink(context: Context?, group: MarketingCardGroup) {
        // Only the group is passed to the parser here, since a CTA belongs to the group rather
        // than to one card.
        group.ctaUrl?.let { url ->
            try {
                PackageUtils.safeLaunchIntent(context, Intent(Intent.ACTION_VIEW, UriProvider.parseUri(url, hashMapOf(group.javaClass.simpleName to group))))
            } catch (e: ActivityNotFoundException) {
                Timber.v("Device cannot handle intent: No activity found for url $url")
            }
        }
    }

    @JvmStatic
    fun handleMarketingCardHeaderImageClick(context: Context?, group: MarketingCardGroup) {
        group.headerImageLink?.let { url ->
            try {
                PackageUtils.safeLaunchIntent(context, Intent(Intent.ACTION_VIEW, UriProvider.parseUri(url, hashMapOf(group.javaClass.simpleName to group))))
            } catch (e: ActivityNotFoundException) {
                Timber.v("Device cannot handle intent: No activity found for url: $url")
            }
            // Unlike card clicks, this analytics action is inside the let block, so it is sent
            // only when a header link exists. It has no card-level id or code, uses order 0, and
            // marks the title with a " (CTA)" suffix.
            CoreModule.mainStore.dispatchMainThread(
                MarketingCardClickAnalyticsAction(
                    "",
                    group.analyticsTitle + " (CTA)",
                    group.screenName,
                    group.analyticsTitle,
                    group.analyticsId,
                    "",
                    group.position,
                    0,
                    group.analyticsCardSize
                )
            )
        }
    }
}
