/*
 * Requests one interstitial ad and shows it as soon as it loads. create returns an instance only
 * when the persona's ad config has an ad_unit_path, a context is given, the url matches the
 * initial deep link ignoring case, the tracking name is non-empty, and InterstitialHelper reports
 * no interstitial generated yet. loadInterstitialAd adds slot, section, platform and language
 * targeting, then sets that flag, so later create calls return null.
 */
package com.vallavel.alliance.ui.views.ads

import android.app.Activity
import android.content.Context
import android.os.Bundle
import com.vallavel.alliance.data.AppPersonaProvider
import com.vallavel.alliance.ui.util.AdUtil
import com.vallavel.alliance.ui.util.InterstitialHelper
import com.google.ads.mediation.admob.AdMobAdapter
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.admanager.AdManagerAdRequest
import com.google.android.gms.ads.admanager.AdManagerInterstitialAd
import com.google.android.gms.ads.admanager.AdManagerInterstitialAdLoadCallback
import java.util.Locale

class AdeptInterstitialAd private constructor(
    context: Context?,
    unitId: String,
    trackingName: String?
) {

    private val mUnitId: String = unitId
    private val mTrackingName: String? = trackingName

    fun loadInterstitialAd(activity: Activity?) {

        val builder = AdManagerAdRequest.Builder()
        builder.addCustomTargeting("slot", "interstitial")
        if(null != mTrackingName)
            builder.addCustomTargeting("s1", mTrackingName)
        builder.addCustomTargeting("s2", "app")
        builder.addCustomTargeting("lang", Locale.getDefault().language)
        // When personalized ads must be blocked, the AdMob adapter receives rdp set to 1 in its
        // network extras.
        if (AdUtil.shouldBlockPersonalizedAds()) {
            val extras = Bundle()
            extras.putInt("rdp", 1)
            builder.addNetworkExtrasBundle(AdMobAdapter::class.java, extras)
        }

        // Joins with exactly one slash: "/123/app" becomes "/123/app/interstitial", and
        // "/123/app/" just gets "interstitial" appended.
        var unitId : String = mUnitId
        if(unitId.endsWith("/", false))
            unitId += "interstitial"
        else
            unitId += "/interstitial"

        //Load the ad
        activity?.let {
            AdManagerInterstitialAd.load(activity, unitId, builder.build(), object : AdManagerInterstitialAdLoadCallback() {
                override fun onAdLoaded(interstitialAd: AdManagerInterstitialAd) {
                    super.onAdLoaded(interstitialAd)
                    interstitialAd.show(activity)
                }

                override fun onAdFailedToLoad(adError: LoadAdError) {
                    super.onAdFailedToLoad(adError)
                }
            })
        }
        // Set even when activity is null and nothing is requested, and before the load finishes,
        // so a failed load still prevents further interstitials.
        InterstitialHelper.hasGeneratedInterstitialAd = true
    }

    companion object {

        @JvmStatic
        fun create(context: Context?, url: String?, trackingName: String?): AdeptInterstitialAd? {
            val adConfig = AppPersonaProvider.currentPersona.adConfig
            val unitId = adConfig?.getStringConfigurationOrNull("ad_unit_path")
            if(null == unitId || null == context) return null

            val firstUrl = AppPersonaProvider.currentPersona.initialDeepLink
            return if (firstUrl != null
                && firstUrl.equals(url, true)
                && !(trackingName == null || trackingName.isEmpty())
                && !InterstitialHelper.hasGeneratedInterstitialAd
            ) {
                AdeptInterstitialAd(context, unitId, trackingName)
            } else {
                null
            }
        }
    }
}
