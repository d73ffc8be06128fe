package com.vallavel.alliance.ui.views.ads

import android.os.Bundle
import com.vallavel.alliance.data.models.configuration.Component
import com.google.android.gms.ads.AdSize
import java.util.Locale

class Ad {

    var unitId: String? = null
    var bgColor = "ad_config.listing_ad_background"
    var slot: String? = null

    var mCachedAd: AdeptAdView? = null

    var extras = Bundle()

    val cachedAd: AdeptAdView?
        get() = mCachedAd

    /**
     * Used to add extras to the ad unit.
     * @param args the bundle which contains the keys you wish to add to the ad request
     */
    fun putExtras(args: Bundle = Bundle()) {
        // putAll overwrites existing keys, so later calls win on duplicate keys.
        extras.putAll(args)
    }

    /**
     * Renders a single-quoted, JSON-like summary; missing extras appear as empty strings rather
     * than being dropped.
     */
    override fun toString(): String =
        "{'unit_id':'" + unitId + "'," +
                "'slot':'" + extras.getString(SLOT, "") + "'," +
                "'s1':'" + extras.getString("s1", "") + "'," +
                "'s2':'" + extras.getString("s2", "") + "'," +
                "'detailId':'" + extras.getString(DETAILID, "") + "'}"

    /**
     * An object that wraps the various new ad sizes we need that we can't find anywhere else
     * */
    object AdeptAdSize {
        //Any more custom sizes go here
        val SPONSOR = AdSize(100, 30)
    }

    companion object {
        const val SLOT = "slot"
        const val DETAILID = "detailId"


        const val FLOATING_BANNER = "floating-banner"
        const val FLOATING_BANNER_320 = "floating-banner-320x50"

        /**
         * Creates a new ad unit with the given attributes
         *
         *
         * @param unitId  the override unit id
         * @param slot    the slot name
         * @param section the tracking section
         * @param bgLookupKey override background color lookup key
         * @param args    a bundle containing extras, these keys will get included on the ad unit request.
         * @param detailId this is from the details configuration item.
         * @return new Ad object
         */
        @JvmStatic
        fun generateAd(
            unitId: String,
            slot: String? = null,
            section: String? = null,
            detailId: String? = null,
            bgLookupKey: String = "ad_config.inline_ad_background",
            args: Bundle = Bundle()
        ): Ad {

            val ad = Ad()
            // Caller extras go in first, so the fixed "s2" and "lang" values written next replace
            // any the caller passed.
            ad.putExtras(args)
            ad.extras.putString("s2", "app")
            ad.extras.putString("lang", Locale.getDefault().language)

            slot?.let {
                ad.slot = it
                ad.extras.putString(SLOT, it)
            } ?: run {
                ad.slot = FLOATING_BANNER
                ad.extras.putString(SLOT, FLOATING_BANNER)
            }

            var unit : String = unitId

            // Appends the slot as a path segment with exactly one separator, e.g. "/123/app/" or
            // "/123/app" plus slot "home" both give "/123/app/home".
            if(null != slot && unitId.endsWith("/"))
                unit += ad.slot
            else if(null != slot && !unitId.endsWith("/"))
                unit += "/" + ad.slot

            ad.unitId = unit

            section?.let {
                ad.extras.putString("s1", it)
            }

            detailId?.let {
                ad.extras.putString(DETAILID, it)
            }

            // Overrides the listing default set on the field, so generated ads use the inline key
            // unless one is passed.
            ad.bgColor = bgLookupKey
            return ad
        }

        /**
         *
         * @param component to extract details from
         * @return new Ad size
         */
        @JvmStatic
        fun getAdSizeFromComponent(component: Component): AdSize = component.getStringConfigurationOrNull("banner_size")?.let {
                // Matching is case-insensitive; any unknown value or a missing "banner_size" falls
                // back to SMART_BANNER.
                when {
                    it.equals("BANNER", true) ->  AdSize.BANNER
                    it.equals("SMART_BANNER", true) -> AdSize.SMART_BANNER
                    else -> AdSize.SMART_BANNER
                }
            } ?: kotlin.run { AdSize.SMART_BANNER }

        @JvmStatic
        fun getAdSlotFromComponent(component: Component?):String? = run {
            if (component == null)
                null
            else
            component.getStringConfigurationOrNull("available_ad_slots")?.let {
                // Slots are pipe-separated; the 320x50 variant is preferred when both floating
                // banner slots are listed.
                val slotList = it.split("|")
                when {
                    slotList.contains(FLOATING_BANNER_320) -> FLOATING_BANNER_320
                    slotList.contains(FLOATING_BANNER) -> FLOATING_BANNER
                    else -> null
                }
            }
        }
    }
}
