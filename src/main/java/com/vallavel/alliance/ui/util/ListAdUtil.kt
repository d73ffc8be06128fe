/*
 * Builds a new list with ad objects from Ad.generateAd placed between items at a fixed interval.
 * Both public functions go through insertAds; they differ in where the first ad goes, whether a
 * slot list limits the number of ads, and which background key the ads use.
 */
package com.vallavel.alliance.ui.util

import com.vallavel.alliance.ui.views.ads.Ad

/**
 * Puts banner ad rows into content lists.
 */
object ListAdUtil {

    /**
     * With the default, ads go before the items at index 5, 10 and so on.
     */
    private const val DEFAULT_ROW_INTERVAL = 5

    /**
     * An ad after every [rowInterval] items. [availableAdSlots] is the component's pipe-separated
     * slot list: each ad takes the next listing slot (floating banner slots are not for lists), and
     * no ads follow once they are used up. Without an [adCode] the list comes back as it is.
     */
    fun appendAdsToList(
        originalList: List<Any>,
        adCode: String?,
        screenName: String?,
        rowInterval: Int = DEFAULT_ROW_INTERVAL,
        availableAdSlots: String? = null
    ): List<Any> = insertAds(originalList, adCode, screenName, rowInterval, rowInterval, availableAdSlots, null)

    /**
     * As [appendAdsToList], with the first ad at [startPosition] and the ads' background colour read
     * from [backgroundResOverrideId] instead of the listing default.
     */
    fun appendAdsToListWithStartPosition(
        list: List<Any>,
        adCode: String?,
        screenName: String?,
        startPosition: Int = 0,
        backgroundResOverrideId: String? = null
    ): List<Any> = insertAds(list, adCode, screenName, startPosition, DEFAULT_ROW_INTERVAL, null, backgroundResOverrideId)

    private fun insertAds(
        list: List<Any>,
        adCode: String?,
        screenName: String?,
        firstPosition: Int,
        rowInterval: Int,
        slots: String?,
        bgLookupKey: String?
    ): List<Any> {
        // Without an ad code, or with a non-positive interval, the same list instance comes back.
        if (adCode.isNullOrEmpty() || rowInterval <= 0) return list
        // For example "a | b||c" gives [a, b, c], and slots starting with Ad.FLOATING_BANNER are
        // dropped. A null slot string means no limit, and every ad gets a null slot.
        val slotList = slots?.split("|")?.map { it.trim() }?.filter { it.isNotEmpty() && !it.startsWith(Ad.FLOATING_BANNER) }
        // The capacity covers every item plus one ad per interval, and one more for an ad at the
        // end.
        val result = ArrayList<Any>(list.size + list.size / rowInterval + 1)
        var adCount = 0
        var nextAdAt = firstPosition
        // Called before each item with the number of items already added, and once after the loop,
        // so an ad can land at the very end. With 10 items, interval 5 and first position 5, ads
        // go before index 5 and after the last item; with 7 items, only the first of these.
        fun addAdIfDue(itemsSoFar: Int) {
            if (itemsSoFar != nextAdAt) return
            // Once the slots are used up, nextAdAt stops advancing, so no later ad is added
            // either.
            if (slotList != null && adCount >= slotList.size) return
            val slot = slotList?.get(adCount)
            result.add(Ad.generateAd(adCode, slot, screenName, bgLookupKey = bgLookupKey ?: LISTING_AD_BACKGROUND))
            adCount++
            nextAdAt += rowInterval
        }
        list.forEachIndexed { index, item ->
            addAdIfDue(index)
            result.add(item)
        }
        addAdIfDue(list.size)
        return result
    }

    private const val LISTING_AD_BACKGROUND = "ad_config.listing_ad_background"
}
