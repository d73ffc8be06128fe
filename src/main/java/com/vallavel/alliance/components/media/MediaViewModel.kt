/*
 * Loads media items and marketing card groups for a configured component, merges them into one
 * list with ad slots inserted, and turns item taps into deep link URIs. loadConfigurations reads
 * the row limit, the filter tag and the per-media-type deep links from the component's
 * configuration. loadData then resolves the persona and its ad settings, and fetches both feeds in
 * one coroutine. addInternalDataObserver must be called so that a change to either live list
 * reruns recomputeResultList, which publishes to results. handleItemClick looks up a link by media
 * type, then under "default", and posts the resulting URI to onClickDeepLink.
 */
package com.vallavel.alliance.components.media

import android.net.Uri
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.vallavel.alliance.content.type.MediaType
import com.vallavel.alliance.data.AppPersonaProvider
import com.vallavel.alliance.data.DataProvider
import com.vallavel.alliance.data.MediaDataProvider
import com.vallavel.alliance.data.models.configuration.Component
import com.vallavel.alliance.data.models.configuration.Configuration
import com.vallavel.alliance.data.models.configuration.Persona
import com.vallavel.alliance.data.models.content.MarketingCard
import com.vallavel.alliance.data.models.content.MarketingCardGroup
import com.vallavel.alliance.data.models.content.Media
import com.vallavel.alliance.data.viewmodel.ContentViewModel
import com.vallavel.alliance.sys.providers.UriProvider
import com.vallavel.alliance.ui.util.ListAdUtil
import com.vallavel.alliance.ui.util.ListUtil
import com.vallavel.alliance.ui.views.ads.Ad
import com.apollographql.apollo3.cache.normalized.FetchPolicy
import com.google.android.gms.ads.AdSize
import kotlinx.coroutines.launch
import org.apache.commons.lang3.StringUtils
import timber.log.Timber

open class MediaViewModel: ContentViewModel() {
    /**
     * Holds the media feed, filled from the getMedias callback with only Media items whose
     * excludeFromList is false.
     */
    val mLiveData: MutableLiveData<List<Any>> = MutableLiveData<List<Any>>()
    val mLiveMarketingCards: MutableLiveData<List<Any>> = MutableLiveData<List<Any>>()
    var mMediaType: MediaType? = null
        protected set
    /**
     * Keys are media type names such as "video", or "default", taken from configuration names by
     * addDeeplinksForFilterType.
     */
    var mDeepLinkList = HashMap<String, String>()
    protected var mAdCode: String? = null
    protected var mAdSize: AdSize = AdSize.SMART_BANNER
    /**
     * Starts at 25 and is replaced in loadConfigurations.
     */
    protected var mMaxResults: Int = 25
    var mFilterKey: String? = null
        protected set

    /**
     * skipCache only changes the media request's cache policy; marketing cards are always fetched
     * NetworkFirst.
     */
    override fun loadData(skipCache: Boolean) {
        AppPersonaProvider.getCurrentPersona { persona ->
            loadAdDetails(persona)

            viewModelScope.launch {
                // The two requests have separate try blocks, so a failed marketing card fetch
                // still lets the media fetch run.
                try {
                    mLiveMarketingCards.value =
                        DataProvider.getMarketingCardGroups(
                            componentLookupKey = mComponent?.lookupKey ?: "",
                            personaLookupKey = persona.lookupKey,
                            cachePolicy = FetchPolicy.NetworkFirst,
                        ).onEach {
                            if (it is MarketingCardGroup) {
                                // Each group carries the component's tracking name as its screen
                                // name; groups of other types pass through unchanged.
                                it.screenName = mComponent?.trackingName
                            }
                        }
                } catch (e: Exception) {
                    Timber.v("Request for marketing cards for component ${mComponent?.lookupKey} has failed with message ${e.message}")
                }

                try {
                    MediaDataProvider.getMedias(
                        mediaType = mMediaType,
                        filterKey = mFilterKey,
                        maxRows = mMaxResults,
                        cachePolicy = cachePolicy(skipCache),
                    ) { mListMedias ->
                        mLiveData.value = mListMedias.filter {
                            // Drops non-Media entries as well as excluded media.
                            it is Media && !it.excludeFromList
                        }.toMutableList()
                    }
                } catch (e: Exception) {
                    Timber.v("Request for Media for component ${mComponent?.lookupKey} with Type:${mMediaType} and filterKey:${filterKey} has failed with message ${e.message}")
                }
            }
        }
    }

    override fun loadConfigurations(component: Component) {
        super.loadConfigurations(component)

        addDeeplinksForFilterType(component.configurations)

        // A missing or non-numeric "max_rows" falls back to 25. For example, "10" gives 10 and
        // "ten" gives 25.
        mMaxResults = component.getStringConfiguration("max_rows")?.toIntOrNull() ?: 25

        // mFilterKey changes only when "media_tag" is present; otherwise it keeps its earlier
        // value.
        component.getStringConfigurationOrNull("media_tag")?.apply {
            mFilterKey = this
        }
    }


    /**
     * Matching is exact and lowercase, so "Video" or any unlisted string yields null.
     */
    fun setMediaType(mediaType: String?) {
        mMediaType = mediaType?.let { type ->
            when (type) {
                // NOTE: We could just match the string to the enum if the string values were lowercased/standardized.
                "gallery" -> MediaType.gallery
                "article" -> MediaType.article
                "audio" -> MediaType.audio
                "video" -> MediaType.video
                else -> null
            }
        }
    }

    fun addDeepLink(mediaType: String, link: String) {
        mDeepLinkList[mediaType] = link
    }

    override fun addInternalDataObserver(observer: LifecycleOwner) {
        mLiveData.observe(observer) {
            recomputeResultList()
        }
        mLiveMarketingCards.observe(observer) {
            recomputeResultList()
        }
    }


    /**
     * Returns without publishing while the media list has no value, so marketing cards alone never
     * reach results.
     */
    override fun recomputeResultList() {
        val newList = (mLiveData.value
            ?.filterNotNull()
            ?.toMutableList() ?: return)

        // Cards are inserted into newList in place by ListUtil before ads are added.
        mLiveMarketingCards.value?.let {
            ListUtil.addMarketingCardGroupsToList(
                list = newList,
                groups = it
            )
        }

        // rowInterval is the count of delimited entries in "available_ad_slots", or 5 when that
        // configuration is absent. For example, three entries give an interval of 3.
        results.value = ListAdUtil.appendAdsToList(
            originalList = newList,
            adCode = mAdCode,
            screenName = mComponent?.trackingName,
            rowInterval = (mComponent?.getSetConfigurationWithDelimiter("available_ad_slots")?.size ?: 5),
            availableAdSlots = mComponent?.getStringConfigurationOrNull("available_ad_slots")
        )
    }

    private fun addDeeplinksForFilterType(config: Map<String, Configuration>) {
        // Selects any configuration whose system name contains "deeplink".
        val deepLinks = config.filter { it.value.systemName.contains("deeplink") }
        for (deepLink in deepLinks.iterator()) {
            deepLink.value.value?.let {
                // A name like "on_tap_video_deeplink" yields the key "video". Names without both
                // markers give null and are skipped, as are entries with a null value.
                StringUtils.substringBetween(deepLink.value.systemName,
                    "on_tap_",
                    "_deeplink")
                    ?.let { mediaTypeKey ->
                        addDeepLink(
                            mediaTypeKey,
                            it)
                    }
            }
        }
    }

    override fun handleItemClick(item: Any) {
        // The simple class name, for example "Media", keys the item in the values map handed to
        // parseUri.
        val objectClassName = item::class.java.simpleName

        if (item is Media) {
            // Lowercased so that it matches the keys extracted from configuration names.
            val mediaTypeString = item.mediaType.toString().lowercase()

            val deepLink = getDeepLinkForMediaKey(mediaTypeString)
                ?: mDeepLinkList["default"]

            deepLink?.let {
                val values = HashMap<String, Any>().apply {
                    this[objectClassName] = item
                }
                val finalUri = UriProvider.parseUri(it, values)

                // NOTE: Don't do navigation if the deeplink is blank.
                if (finalUri.toString().isNotEmpty()) {
                    // The detail flag is added first, then the media tag from mFilterKey, which
                    // may be null.
                    val isDetailUri = UriProvider.addIsDetailQueryParam(finalUri)

                    val mediaTagUri = UriProvider.addMediaTagQueryParam(isDetailUri, mFilterKey)
                    // mCurrentItem is set before the URI is posted, so it is already updated when
                    // the click is handled.
                    mCurrentItem = item

                    onClickDeepLink.postValue(mediaTagUri)
                }
            } ?: run {
                // With no type-specific or default link, the media item's own url is opened.
                onClickDeepLink.postValue(Uri.parse(item.url))
            }
        } else if (item is MarketingCard) {
            val values = HashMap<String, Any>().apply {
                this[objectClassName] = item
            }

            // Marketing cards skip the deep link table and use their own url; a card with a null
            // url produces no navigation.
            item.url?.let { url ->
                val finalUri = UriProvider.parseUri(url, values)
                Timber.v("Marketing Card Click finalUri for item of class $objectClassName: $finalUri")
                mCurrentItem = item
                onClickDeepLink.postValue(finalUri)
            }
        }
    }

    /**
     * Returns the same value as mDeepLinkList[key], which is null when the key is absent.
     */
    private fun getDeepLinkForMediaKey(key: String): String? {
        return if (mDeepLinkList.containsKey(key)) {
            mDeepLinkList[key]
        } else {
            null
        }
    }

    protected fun loadAdDetails(persona: Persona) {
        // Ad code and size change only when "show_inline_ads" is true; otherwise the previous
        // values remain.
        persona.adConfig?.apply {
            if (getBooleanConfiguration("show_inline_ads")) {
                mAdCode = getStringConfigurationOrNull("ad_unit_path")
                mAdSize = Ad.getAdSizeFromComponent(this)
            }
        }
    }

    /**
     * Changes only the filter key; the next loadData call uses it.
     */
    fun updateMediaTag(key: String?) {
        this.mFilterKey = key
    }
}
