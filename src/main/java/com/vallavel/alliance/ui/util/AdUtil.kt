/*
 * Holds the ad personalization flag and builds ad request inputs from it. initForPrivacy registers
 * an observer for the google_ads consent setting, and that observer writes blockPersonalizedAds.
 * shouldBlockPersonalizedAds and generateIMAUri read the flag, which starts false, so ads count as
 * personalized until the observer reports a status. getAdaptiveAdSize picks an API 30+ path or an
 * older display-metrics path to turn the screen width into an anchored adaptive banner size, and
 * it falls back to a default size.
 */
package com.vallavel.alliance.ui.util

import android.content.Context
import android.net.Uri
import android.os.Build
import android.util.DisplayMetrics
import android.view.Display
import android.view.WindowInsets
import android.view.WindowManager

import androidx.annotation.RequiresApi

import com.vallavel.alliance.sys.bootstrap.CoreModule
import com.vallavel.alliance.sys.privacy.interfaces.PrivacySettingObserver
import com.vallavel.alliance.sys.privacy.util.AlliancePrivacyUtil
import com.vallavel.alliance.sys.logging.LogStash
import com.vallavel.alliance.sys.providers.UriProvider
import com.google.android.gms.ads.AdSize

import java.net.URISyntaxException

import timber.log.Timber

object AdUtil {

    // Set from the google_ads privacy consent status
    private var blockPersonalizedAds = false

    /**
     * Does nothing when googleAds is not included in the environment, so the flag stays false.
     */
    fun initForPrivacy() {
        if(CoreModule.env.includes.googleAds) {
            AlliancePrivacyUtil.registerObserverForPrivacyGUIDUpdates(
                "google_ads",
                object : PrivacySettingObserver {
                    override fun onPrivacySettingChanged(status: Int) {
                        LogStash.d(
                            "Updating Consent Status for google_ads to $status",
                            "AdUtil.kt",
                            "onPrivacySettingChanged",
                            "OneTrust",
                            "Consent Updated",
                            "OneTrust"
                        )
                        // A status of 0 blocks personalization, and any other value, such as 1,
                        // allows it.
                        blockPersonalizedAds = status == 0
                    }

                    // Reports the current flag back as NO when personalization is blocked and YES
                    // otherwise.
                    override fun getCurrentSDKPrivacyStatus(): String {
                        return if (blockPersonalizedAds) {
                            "NO"
                        }
                        else {
                            "YES"
                        }
                    }
                }
            )
        }
    }

    fun shouldBlockPersonalizedAds(): Boolean {
        return blockPersonalizedAds
    }

    /**
     * Returns the parsed url with rdp=1 added as a query parameter while personalization is
     * blocked, and the plain parsed url otherwise. Returns null if a URISyntaxException is thrown.
     */
    fun generateIMAUri(url: String): Uri? {
        var data: Uri? = null
        try {
            if (shouldBlockPersonalizedAds()) {
                val params = mutableMapOf("rdp" to "1")
                // us_privacy is added only when the privacy string is non-null.
                AlliancePrivacyUtil.getUSPrivacyString()?.let {
                    params["us_privacy"] = it
                }
                val uri = Uri.parse(url)
                data = UriProvider.addQueryParameters(uri, params)
            }
            else {
                data = Uri.parse(url)
            }
        } catch (ex: URISyntaxException) {
            Timber.v("Invalid vast ad url")
        }
        return data
    }

    /**
     * Get the anchored adaptive banner ad size for the given context,
     * falling back to defaultSize when it can't be computed.
     */
    fun getAdaptiveAdSize(context: Context, defaultSize: AdSize = AdSize.BANNER): AdSize {
        // Window metrics and their insets exist only from API 30 (R), so older devices take the
        // display-metrics path.
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            getAdaptiveAdSize30Impl(context, defaultSize)
        } else {
            getAdaptiveAdSize23Impl(context, defaultSize)
        }
    }

    @RequiresApi(Build.VERSION_CODES.R)
    private fun getAdaptiveAdSize30Impl(context: Context, defaultSize: AdSize = AdSize.BANNER): AdSize {
        try {
            val windowManager = context.getSystemService(Context.WINDOW_SERVICE) as? WindowManager

            windowManager?.let {
                windowManager.currentWindowMetrics?.let { currentWindowMetrics ->
                    //windowInsets only available in SDK 30+
                    val insetsIgnoringVisibility = currentWindowMetrics.windowInsets.getInsetsIgnoringVisibility(WindowInsets.Type.systemBars())

                    //Compute the ads with the correct size based on the screen width

                    val computedWidth = currentWindowMetrics.bounds.width() - insetsIgnoringVisibility.left - insetsIgnoringVisibility.right

                    val density = context.getResources().displayMetrics.density
                    // The adaptive banner call takes its width in dp, so pixels are divided by
                    // density and truncated. For example, 1080 px with no side insets at density
                    // 2.75 gives 392 dp.
                    val adWidth = (computedWidth / density).toInt()

                    return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(context, adWidth)
                }
            }

            // Reached when the window manager or its current metrics are null.
            return defaultSize
        }
        catch (exc: Exception) {
            // Any failure while measuring yields the default size instead of propagating.
            return defaultSize
        }
    }

    /**
     * Reads the default display's metrics; unlike the API 30 path, it subtracts no system bar
     * insets from the width.
     */
    private fun getAdaptiveAdSize23Impl(context: Context, defaultSize: AdSize = AdSize.BANNER): AdSize {
        val windowManager = context.getSystemService(Context.WINDOW_SERVICE) as? WindowManager
        if (windowManager != null) {
            val display = windowManager.getDefaultDisplay()
            val calculatedAdSize = getAdaptiveAdSizeFromDisplay23Impl(context, display)

            if (calculatedAdSize != null) {
                return calculatedAdSize
            }
        }

        return defaultSize
    }

    private fun getAdaptiveAdSizeFromDisplay23Impl(context: Context, display: Display): AdSize {
        val outMetrics = DisplayMetrics()
        display.getMetrics(outMetrics)

        val widthPixels = outMetrics.widthPixels.toFloat()
        val density = outMetrics.density
        // For example, 720 px at density 2.0 gives a width of 360 dp.
        val adWidth = (widthPixels / density).toInt()

        val computedAdSize = AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(context, adWidth)

        return computedAdSize
    }
}
