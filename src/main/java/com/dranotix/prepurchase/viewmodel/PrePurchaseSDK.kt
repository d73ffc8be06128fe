/*
 * Holds the pre-purchase SDK's process-wide state: the auth token, member info, market domain,
 * page-load counters, a location listener and the OneTrust consent client. Callers start the
 * pre-purchase screen through an Intent that carries both configuration objects. setAutToken keeps
 * memberInfo in step with the token. destroyPrePurchase resets only the listener, member info and
 * token. setupOneTrust must run before getOneTrustClient returns anything, and clearOneTrust drops
 * that client again.
 */
package com.dranotix.prepurchase.viewmodel

import android.content.Context
import android.content.Intent
import com.onetrust.otpublishers.headless.Public.DataModel.OTSdkParams
import com.onetrust.otpublishers.headless.Public.DataModel.OTUXParams
import com.onetrust.otpublishers.headless.Public.OTCallback
import com.onetrust.otpublishers.headless.Public.OTPublishersHeadlessSDK
import com.onetrust.otpublishers.headless.Public.Response.OTResponse
import com.dranotix.discoveryapi.enums.TMMarketDomain
import com.dranotix.discoveryapi.models.MemberInfo
import com.dranotix.discoveryapi.utils.updateMemberInfo
import com.dranotix.prepurchase.LocationUpdate
import com.dranotix.prepurchase.TMPrePurchase
import com.dranotix.prepurchase.TMPrePurchaseWebsiteConfiguration
import com.dranotix.prepurchase.data.DiscoveryWebPageLoads
import com.dranotix.prepurchase.internal.LocationMarketModel
import org.json.JSONObject
import timber.log.Timber
import java.lang.ref.WeakReference
import java.util.Locale

object PrePurchaseSDK {
    private var authToken: String? = null
    var memberInfo: MemberInfo? = null

    // common app config params
    var isForced: Boolean = false
    var isDebug: Boolean = false
    var pageLoadCountLimit: DiscoveryWebPageLoads = DiscoveryWebPageLoads.DEFAULT
    var currentMarketDomain: TMMarketDomain = TMMarketDomain.US
    var pageLoadCount: Int = 0
    var isDiscoveryHomeScreen: Boolean = false
    var launchingNonDiscoveryHomeScreen: Boolean = false
    var locationMarketModel: LocationMarketModel? = null
    var currentLocationPayload: String? = null
    private var locationListener: LocationUpdate? = null
    var wasOneTrustInitialized:Boolean = false
    private var otPublishersHeadlessSDK: WeakReference<OTPublishersHeadlessSDK>? = null
    private var oneTrustSdkInstance: OTPublishersHeadlessSDK? = null


    /**
     * Stores the token, then pushes it into the current memberInfo if one is set; with memberInfo
     * null, only authToken changes.
     */
    internal fun setAutToken(newToken: String?) {
        authToken = newToken
        memberInfo?.let { it.updateMemberInfo(newToken) }
    }

    /**
     * The true argument makes both package-name comparisons ignore case.
     */
    internal fun checkIfTmApp(context: Context): Boolean =
        "com.dranotix.mobile.android.na".equals(context.applicationInfo.packageName,true) || "com.dranotix.purchase".equals(context.applicationInfo.packageName,true)

    /**
     * Only UK and IE select the first domain; every other market, including AU, NZ, MX and CA,
     * gets the second.
     */
    internal fun getDiscoveryAPIDomain(): String = when (currentMarketDomain) {
        TMMarketDomain.UK, TMMarketDomain.IE -> "ticketmaster-uk"
        else -> "ticketmaster-us"
    }

    /**
     * Both configuration objects are keyed by their class names, so the started Activity must read
     * them back with those same keys. FLAG_ACTIVITY_NEW_TASK lets a non-Activity context start the
     * screen.
     */
    fun launchPrePurchaseSDK(context: Context, tmPrePurchase: TMPrePurchase, tmPrePurchaseWebsiteConfiguration: TMPrePurchaseWebsiteConfiguration, activity: Class<*>) {
        val intent = Intent(context, activity)
        intent.putExtra(TMPrePurchase::class.java.name, tmPrePurchase)
        intent.putExtra(TMPrePurchaseWebsiteConfiguration::class.java.name, tmPrePurchaseWebsiteConfiguration)
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP
        context.startActivity(intent)
    }

    fun getMarketDomain(country:String) : TMMarketDomain {
        // The whole string is lowercased and matched exactly, so "UK" gives UK, while "GB", "usa"
        // or an empty string fall through to US.
        return when (country.lowercase()) {
            "uk" -> TMMarketDomain.UK
            "ie" -> TMMarketDomain.IE
            "au" -> TMMarketDomain.AU
            "nz" -> TMMarketDomain.NZ
            "mx" -> TMMarketDomain.MX
            "ca" -> TMMarketDomain.CA
            else -> TMMarketDomain.US
        }
    }

    fun getOneTrustClient(): OTPublishersHeadlessSDK? {
      // This is null before setupOneTrust runs and null again after clearOneTrust.
      return otPublishersHeadlessSDK?.get()
    }

    fun registerLocationListener(locationListener:LocationUpdate) {
        // Only one listener is held, so a new registration replaces the previous one.
        this.locationListener = locationListener
    }

    fun getLocationlistener(): LocationUpdate? {
        return locationListener
    }

    fun setupOneTrust(context: Context,onSuccess: (() -> Unit)? = null, onFailure: (() -> Unit)? = null) {
        // The flag is set before startup is attempted, so it stays true even when startSDK reports
        // failure.
        wasOneTrustInitialized = true
        oneTrustSdkInstance = OTPublishersHeadlessSDK(context)
        // oneTrustSdkInstance keeps a strong reference, which stops this weak reference from being
        // cleared while the client is in use.
        otPublishersHeadlessSDK = WeakReference(oneTrustSdkInstance)
        // This is the device's default language code, such as "en", handed to startSDK.
        val languageCode: String = Locale.getDefault().language
        val otUXParams: OTUXParams = OTUXParams.OTUXParamsBuilder
            .newInstance()
            .setUXParams(JSONObject().apply {
                put("fontSize",1)
                put("fontTextStyle",0)
                put("borderWidth",0)
            })
            .build()
        val otSdkParams: OTSdkParams = OTSdkParams.SdkParamsBuilder
            .newInstance()
            .setOTUXParams(otUXParams)
            .build()

        // Starts the SDK against the "cdn.cookielaw.org" server group with the OneTrust domain id,
        // using the app's current language; the result is reported through the callback.
        otPublishersHeadlessSDK?.get()?.startSDK("cdn.cookielaw.org", "YOUR_ONETRUST_DOMAIN_ID", languageCode, otSdkParams, object : OTCallback {
            // responseData is only logged; the caller's onSuccess receives no arguments.
            override fun onSuccess(otSuccessResponse: OTResponse) {
                val data = otSuccessResponse.responseData
                onSuccess?.invoke()
                Timber.i("XXX-setupOneTrust onSuccess data: $data")
            }

            override fun onFailure(otErrorResponse: OTResponse) {
                // The error message is only logged; onFailure is invoked without it.
                val errorDetails: String = otErrorResponse.responseMessage
                onFailure?.invoke()
                Timber.i("XXX-setupOneTrust onFailure errorDetails: $errorDetails")
            }
        })
    }

    /**
     * Market domain, page-load counters, location data and OneTrust state are all left as they
     * were.
     */
    fun destroyPrePurchase() {
        locationListener = null
        memberInfo = null
        authToken = null
    }

    internal fun clearOneTrust() {
        // Drops the SDK references, so getOneTrustClient returns null afterwards.
        otPublishersHeadlessSDK?.clear()
        oneTrustSdkInstance = null
    }
}
