/*
 * Hosts one Google Ad Manager banner inside an AdeptAdView container and shows or hides the
 * container around the load. Each constructor runs init, which creates the inner AdManagerAdView
 * and gives it centered full-width layout params, a transparent background and a listener that
 * sets visibility on load success or failure. setAd must come before loadAd, because it sets the
 * ad sizes and unit id that the request uses. loadAd then turns the ad's string extras into custom
 * targeting, attaches the inner view and starts the load.
 */
package com.vallavel.alliance.ui.views.ads.dfp

import android.content.Context
import android.os.Bundle
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import com.vallavel.alliance.ui.util.AdUtil
import com.vallavel.alliance.ui.views.ads.Ad
import com.vallavel.alliance.ui.views.ads.AdeptAdView
import com.google.ads.mediation.admob.AdMobAdapter
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.admanager.AdManagerAdRequest
import com.google.android.gms.ads.admanager.AdManagerAdView
import timber.log.Timber

open class DFPBannerAdView : AdeptAdView {

    /**
     * Created once in init and then reused; the null guard there keeps a repeated init from
     * replacing it.
     */
    private var mAdView: AdManagerAdView? = null

    constructor(context: Context) : super(context) {
        init()
    }

    constructor(context: Context, attributeSet: AttributeSet) : super(context, attributeSet) {
        init()
    }

    constructor(context: Context, attributeSet: AttributeSet, defStyle: Int) : super(context, attributeSet, defStyle) {
        init()
    }

    override fun setAd(ad: Ad) {
        super.setAd(ad)
        if (context != null && mAdView != null) {
            // The adaptive size comes from AdUtil; the BANNER fallback goes through a safe call,
            // so it does nothing when the inner view is missing.
            mAdView!!.setAdSizes(AdUtil.getAdaptiveAdSize(context))
        } else {
            mAdView?.setAdSizes(AdSize.BANNER)
        }
        mAdView?.let {
            // A missing ad or unit id leaves an empty unit id.
            it.adUnitId = mAd?.unitId ?: ""
        }
    }

    override fun init() {
        super.init()

        if (mAdView == null) {
            mAdView = AdManagerAdView(context)
        }

        initInternalAdParams()

        mAdView?.setBackgroundColor(ContextCompat.getColor(context, android.R.color.transparent))
        mAdView?.isFocusable = false
        mAdView?.adListener = object : AdListener() {
            override fun onAdLoaded() {
                setAdVisibility(View.VISIBLE)
            }

            override fun onAdFailedToLoad(loadAdError: LoadAdError) {
                super.onAdFailedToLoad(loadAdError)
                setAdVisibility(View.GONE)
                Timber.v("Ads - AdConfig - onAdFailedToLoad - ${loadAdError.message} with unit ${mAdView?.adUnitId}")
            }
        }
    }

    override fun initInternalAdParams() {
        val params = LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.MATCH_PARENT,
            LinearLayout.LayoutParams.WRAP_CONTENT
        )
        params.gravity = Gravity.CENTER
        mAdView?.layoutParams = params
    }

    override fun loadAd() {
        var completed = false;

        mAd?.let {
            val request = AdManagerAdRequest.Builder()
            // Only values stored as strings become targeting, because Bundle.getString returns
            // null for other types: extras of "section"="news" and "page"=2 add only the section
            // key.
            for (key in it.extras.keySet()) {
                it.extras.getString(key)?.let { value -> request.addCustomTargeting(key, value) }
            }

            if (AdUtil.shouldBlockPersonalizedAds()) {
                val bundle = Bundle()
                bundle.putInt("rdp", 1)
                request.addNetworkExtrasBundle(AdMobAdapter::class.java, bundle)
            }

            addView(mAdView)
            mAdView?.let { adView ->
                adView.loadAd(request.build())
                completed = true
            }
        }

        // Stays false when there is no ad or no inner view, so the container is hidden instead of
        // left empty.
        if (!completed) {
            setAdVisibility(View.GONE)
        }
    }
}
