// Stand-in for Google Mobile Ads (com.google.android.gms:play-services-ads, whose API artifact is
// not served): the members the app calls. There is no ad server here: every ad request ends in
// "no fill", reported to the listener on the main thread, and no ad is shown.
package com.google.android.gms.ads

import android.content.Context
import android.os.Handler
import android.os.Looper

object MobileAds {
    @JvmStatic
    fun initialize(context: Context) {}

    internal fun noFill(report: (LoadAdError) -> Unit) {
        Handler(Looper.getMainLooper()).post { report(LoadAdError(LoadAdError.ERROR_CODE_NO_FILL, "No fill.")) }
    }
}

class AdSize(val width: Int, val height: Int) {
    /**
     * getCurrentOrientationAnchoredAdaptiveBannerAdSize always gives a height of 50 here, where
     * the real SDK picks the height from the device and the width.
     */
    companion object {
        @JvmField val BANNER = AdSize(320, 50)
        @JvmField val SMART_BANNER = AdSize(-1, -2)

        /** A banner as wide as [width] (dp), anchored to the screen edge. */
        @JvmStatic
        fun getCurrentOrientationAnchoredAdaptiveBannerAdSize(context: Context, width: Int): AdSize = AdSize(width, 50)
    }
}

class LoadAdError(val code: Int, val message: String) {
    companion object {
        const val ERROR_CODE_NO_FILL = 3
    }
}

abstract class AdListener {
    open fun onAdLoaded() {}
    open fun onAdFailedToLoad(error: LoadAdError) {}
}
