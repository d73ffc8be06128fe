/*
 * Loads marketing card groups and a media listing for the configured component, then merges the
 * media with ads and puts the cards on top in one display list. loadData resolves the current
 * persona, loads its ad details, then fetches cards and media in one coroutine. Each fetch has its
 * own try, so a failure in one does not stop the other. Results land in mLiveMarketingCards and
 * mLiveData. recomputeResultList reads both and publishes nothing while the media value is null.
 */
package com.vallavel.alliance.components.cheerleaders

import androidx.lifecycle.viewModelScope
import com.vallavel.alliance.components.media.MediaViewModel
import com.vallavel.alliance.data.AppPersonaProvider
import com.vallavel.alliance.data.DataProvider
import com.vallavel.alliance.data.MediaDataProvider
import com.vallavel.alliance.data.models.configuration.Persona
import com.vallavel.alliance.data.models.content.MarketingCardGroup
import com.vallavel.alliance.ui.util.ListAdUtil
import com.vallavel.alliance.ui.util.ListUtil
import com.apollographql.apollo3.cache.normalized.FetchPolicy
import kotlinx.coroutines.launch
import timber.log.Timber
import java.util.LinkedList

open class CheerleaderMediaViewModel : MediaViewModel() {
    override fun loadData(skipCache: Boolean) {
        AppPersonaProvider.getCurrentPersona { persona: Persona ->
            loadAdDetails(persona)

            viewModelScope.launch {
                try {
                    // With no component set, an empty lookup key is sent. NetworkFirst is fixed
                    // here, so skipCache only affects the media request below.
                    val newList =
                        DataProvider
                            .getMarketingCardGroups(mComponent?.lookupKey ?: "", persona.lookupKey, FetchPolicy.NetworkFirst)
                            .map { marketingCardGroup ->
                                if (marketingCardGroup is MarketingCardGroup) {
                                    // Only MarketingCardGroup items get the component's tracking
                                    // name; every item is returned as the same object.
                                    marketingCardGroup.screenName = mComponent?.trackingName
                                }

                                return@map marketingCardGroup
                            }

                    // Setting value directly works because viewModelScope runs on the main thread.
                    mLiveMarketingCards.value = newList
                } catch (e: Exception) {
                    Timber.v("Failed to load cheerleader marketing cards with error ${e.message}")
                }

                // Starts only after the card request has finished or failed, since both run in
                // order in the same coroutine.
                try {
                    MediaDataProvider.getMedias(
                        mediaType = mMediaType,
                        filterKey = mFilterKey,
                        cachePolicy = cachePolicy(skipCache),
                        callback = { data ->
                            mLiveData.value = data
                        },
                    )
                } catch (e: Exception) {
                    Timber.v("Failed to load cheerleader media listing with error ${e.message}")
                }
            }
        }
    }

    override fun recomputeResultList() {
        val newList = LinkedList<Any>()

        val mediaList = mLiveData.value
        if (mediaList != null) {
            // Null media entries are dropped before ads are inserted.
            val filteredList = mediaList.filterNotNull()
            // Falls back to five slots when the component has no ad configuration
            val maxSponsoredMediaPerPage =
                mComponent?.getSetConfigurationWithDelimiter("available_ad_slots")?.size ?: 5
            // The same configuration key gives both the slot count above and the raw slot text
            // passed here. For example, a value with three entries allows at most three ads.
            val availableAdSlots = mComponent?.getStringConfigurationOrNull("available_ad_slots")

            newList.addAll(
                ListAdUtil.appendAdsToList(
                    filteredList,
                    mAdCode,
                    mComponent?.trackingName,
                    maxSponsoredMediaPerPage,
                    availableAdSlots = availableAdSlots,
                ),
            )

            // Cards go on top only when at least one was loaded; a null or empty card list leaves
            // the ad-merged list unchanged.
            val updatedNewList = if ((mLiveMarketingCards.value?.size ?: 0) > 0) {
                ListUtil.addTopMarketingCardGroupToList(newList, mLiveMarketingCards.value ?: emptyList<Any>())
            } else {
                newList
            }

            results.value = updatedNewList
        }
    }
}
