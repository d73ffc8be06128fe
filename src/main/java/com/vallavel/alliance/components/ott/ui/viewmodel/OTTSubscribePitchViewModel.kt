/*
 * Backs a subscribe-pitch screen with two LiveData streams that are filled from coroutines in
 * viewModelScope. loadOffers fetches offers and, only when some exist, fetches the user's
 * entitlements and flags each matching offer before publishing the list, timing this with remote
 * logging spans inside one transaction. loadMarketingCards waits for the current persona, then
 * fetches card groups network-first. The two loads share no state and can be called in either
 * order.
 */
package com.vallavel.alliance.components.ott.ui.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.vallavel.alliance.data.AppPersonaProvider
import com.vallavel.alliance.data.DataProvider
import com.vallavel.alliance.data.models.content.MarketingCardGroup
import com.vallavel.alliance.sys.ott.OfferData
import com.vallavel.alliance.sys.providers.ComponentProvider
import com.vallavel.alliance.sys.providers.SSOProvider
import com.vallavel.alliance.sys.util.logging.LoggingSpan
import com.vallavel.alliance.sys.util.logging.RemoteLogger
import com.apollographql.apollo3.cache.normalized.FetchPolicy

import java.util.concurrent.CancellationException

import kotlinx.coroutines.launch

class OTTSubscribePitchViewModel : ViewModel() {

    var marketingCardGroups = MutableLiveData<List<MarketingCardGroup>>()
    var offers = MutableLiveData<List<OfferData>>()
    var mComponent = ComponentProvider.component("subscribe_pitch")

    fun loadOffers() {
        RemoteLogger.logger?.startTransaction(LoggingSpan.SubscribePitch)

        try {
            viewModelScope.launch {
                RemoteLogger.logger?.startSpan(LoggingSpan.Offers)
                val offersData = SSOProvider.getOffers()
                if (offersData.isNotEmpty()) {
                    RemoteLogger.logger?.startSpan(LoggingSpan.Entitlements)
                    val entitlements = SSOProvider.getUserEntitlements()
                    RemoteLogger.logger?.finishSpan(LoggingSpan.Entitlements)
                    offersData.forEach { offer ->
                        if (offer.offerId in entitlements) {
                            offer.userHasEntitlement = true
                        }
                    }
                }
                offers.value = offersData
                RemoteLogger.logger?.finishSpan(LoggingSpan.Offers)
                RemoteLogger.logger?.finishTransaction(LoggingSpan.SubscribePitch)
            }
        } catch (e: CancellationException) {
            RemoteLogger.logger?.breadcrumb("Loading offers coroutine cancelled")
            RemoteLogger.logger?.finishSpan(LoggingSpan.Entitlements)
            RemoteLogger.logger?.finishSpan(LoggingSpan.Offers)
            RemoteLogger.logger?.finishTransaction(LoggingSpan.SubscribePitch)
        }
    }

    fun loadMarketingCards() {
        AppPersonaProvider.getCurrentPersona{ persona ->
            viewModelScope.launch {
                // The component may override the persona's lookup key for marketing campaigns
                val personaLookupKey = mComponent?.getStringConfigurationOrNull("marketing_campaign_persona_lookup_key_override") ?: persona.lookupKey
                // Results that are not MarketingCardGroup instances are dropped, so three results
                // with one of another type publish two groups.
                marketingCardGroups.value = DataProvider.getMarketingCardGroups("subscribe_pitch", personaLookupKey, FetchPolicy.NetworkFirst).mapNotNull { it as? MarketingCardGroup }
            }
        }
    }
}
