// Stand-in for Google Ad Manager's part of Google Mobile Ads (play-services-ads, API not served):
// requests, the banner view and interstitials. With no ad server every load ends in "no fill".
package com.google.android.gms.ads.admanager

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.widget.FrameLayout
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.MobileAds

class AdManagerAdRequest private constructor(val customTargeting: Map<String, String>, val networkExtras: Map<Class<*>, Bundle>) {
    class Builder {
        private val customTargeting = LinkedHashMap<String, String>()
        private val networkExtras = LinkedHashMap<Class<*>, Bundle>()

        fun addCustomTargeting(key: String, value: String): Builder = apply { customTargeting[key] = value }

        fun addNetworkExtrasBundle(adapterClass: Class<*>, networkExtras: Bundle): Builder =
            apply { this.networkExtras[adapterClass] = networkExtras }

        fun build(): AdManagerAdRequest = AdManagerAdRequest(customTargeting.toMap(), networkExtras.toMap())
    }
}

class AdManagerAdView(context: Context) : FrameLayout(context) {
    var adUnitId: String = ""
    var adListener: AdListener? = null
    var adSizes: Array<out AdSize> = emptyArray()
        private set

    fun setAdSizes(vararg adSizes: AdSize) {
        this.adSizes = adSizes
    }

    /**
     * Neither the ad unit id nor the ad sizes are checked here, where the real view throws
     * IllegalStateException if either is unset when loadAd is called.
     */
    fun loadAd(request: AdManagerAdRequest) {
        MobileAds.noFill { adListener?.onAdFailedToLoad(it) }
    }
}

abstract class AdManagerInterstitialAd {
    abstract fun show(activity: Activity)

    companion object {
        @JvmStatic
        fun load(context: Context, adUnitId: String, request: AdManagerAdRequest, callback: AdManagerInterstitialAdLoadCallback) {
            MobileAds.noFill { callback.onAdFailedToLoad(it) }
        }
    }
}

abstract class AdManagerInterstitialAdLoadCallback {
    open fun onAdLoaded(ad: AdManagerInterstitialAd) {}
    open fun onAdFailedToLoad(error: LoadAdError) {}
}
