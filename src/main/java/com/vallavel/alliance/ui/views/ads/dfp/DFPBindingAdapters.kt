/*
 * Data binding adapter that fills a list row's ViewGroup with a DFP banner. It reuses the ad's
 * cached view when one exists, and otherwise builds, loads and caches a new banner.
 */
package com.vallavel.alliance.ui.views.ads.dfp

import android.view.ViewGroup
import androidx.databinding.BindingAdapter
import com.vallavel.alliance.ui.views.ads.Ad
import kotlin.jvm.JvmStatic
import timber.log.Timber

object DFPBindingAdapters {

    @BindingAdapter("app:dfpAd")
    @JvmStatic
    fun setDfpAdForList(group: ViewGroup, ad: Ad) {
        try {
            group.removeAllViews()
            val cachedAd = ad.cachedAd
            if (cachedAd != null) {
                (cachedAd.parent as? ViewGroup)?.removeView(cachedAd)
                group.addView(cachedAd)
            } else {
                val dfpBannerAdView = DFPBannerAdView(group.context)
                dfpBannerAdView.setAd(ad)
                group.addView(dfpBannerAdView)
                dfpBannerAdView.loadAd()
                ad.mCachedAd = dfpBannerAdView
            }
        } catch (exception: Exception) {
            Timber.w("Error loading ad")
        }
    }
}
