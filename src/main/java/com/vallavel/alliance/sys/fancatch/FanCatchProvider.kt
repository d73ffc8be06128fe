/*
 * Resolves a FanCatch link into app actions. The link gets .json appended and is fetched through a
 * Retrofit client, and the response drives analytics and navigation. A successful response has its
 * UTM values pushed to Firebase and an analytics event fired. Its app deeplink, if present, is
 * then parsed and launched on the given activity. Any failure is only logged. The shared
 * fanCatchApi must be built by init before a request, and loadFancatchJSON does this itself when
 * it is still null.
 */
package com.vallavel.alliance.sys.fancatch

import android.app.Activity
import android.content.Context
import android.net.Uri
import com.vallavel.alliance.data.networking.NetworkClientFactory
import com.vallavel.alliance.sys.bootstrap.CoreModule
import com.vallavel.alliance.sys.extensions.appendJsonToUri
import com.vallavel.alliance.sys.extensions.filterValuesNotNull
import com.vallavel.alliance.sys.fancatch.data.FanCatchAnalytics
import com.vallavel.alliance.sys.fancatch.data.FanCatchApi
import com.vallavel.alliance.sys.fancatch.data.FanCatchError
import com.vallavel.alliance.sys.fancatch.data.FanCatchUtm
import com.vallavel.alliance.sys.fancatch.data.FancatchResponseData
import com.vallavel.alliance.sys.logging.LogStash
import com.vallavel.alliance.sys.providers.UriProvider
import com.vallavel.alliance.sys.providers.analytics.FirebaseAnalyticsProvider
import com.vallavel.alliance.sys.providers.analytics.FirebaseUTMModel
import com.vallavel.alliance.sys.providers.interfaces.Trackable
import com.vallavel.alliance.sys.redux.actions.FanCatchTrackingAction
import com.vallavel.alliance.sys.util.android.PackageUtils
import com.haroldadmin.cnradapter.NetworkResponse
import com.haroldadmin.cnradapter.NetworkResponseAdapterFactory
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

object FanCatchProvider {

    /**
     * Anonymous Trackable whose only use here is to reach fireTracking for the FanCatch analytics
     * event, since this object does not implement Trackable itself.
     */
    private val fancatchTrackable = object : Trackable {}

    private lateinit var mAppContext: Context
    /**
     * Null until init runs; loadFancatchJSON checks it so the client is built on first use.
     */
    private var fanCatchApi: FanCatchApi? = null

    @JvmStatic
    fun init(context: Context) {
        // Each call builds a fresh client and replaces the previous one. The NetworkResponse
        // adapter makes API calls return success or error variants instead of throwing, and Gson
        // maps the JSON body into the response types.
        fanCatchApi = Retrofit.Builder()
                .addCallAdapterFactory(NetworkResponseAdapterFactory())
                .addConverterFactory(GsonConverterFactory.create())
                .client(NetworkClientFactory.getFancatchHttpClient(context.applicationContext))
                .baseUrl(CoreModule.env.appParameters.fancatchBaseUrl)
                .build().create(FanCatchApi::class.java)
    }

    fun loadFancatchJSON(activity: Activity, uri: Uri) {
        // Build the fancatch url with .json.
        val fancatchUrl = uri.appendJsonToUri()

        // Falls back to the app-wide context from CoreModule when init was never called, so the
        // first link can still be resolved.
        if (fanCatchApi == null) {
            this.init(CoreModule.appContext)
        }

        // The request and both handlers run on this IO coroutine, not the main thread, including
        // the deeplink launch in parseAndLaunchUri. The scope is not kept anywhere, so nothing
        // cancels the request.
        CoroutineScope(Dispatchers.IO).launch {

            // Stays null if the API was not built, which sends control to the else branch below.
            val apiResponse = fanCatchApi?.getFanCatchResponse(fancatchUrl.toString())

            // ServerError and Error both pass the error body and throwable on for logging. The
            // else branch covers a null response and any other NetworkResponse variant, using a
            // generic exception.
            when (apiResponse) {
                is NetworkResponse.Success -> handleSuccessfulFanCatchResponse(activity, apiResponse.body)
                is NetworkResponse.ServerError -> handleFailedFanCatchResponse(fancatchUrl, apiResponse.body, apiResponse.error)
                is NetworkResponse.Error -> handleFailedFanCatchResponse(fancatchUrl, apiResponse.body, apiResponse.error)
                else -> handleFailedFanCatchResponse(fancatchUrl, null, Exception("There was an unknown error"))
            }

        }
    }

    /**
     * Only logs, with the action recorded as "moving on"; nothing navigates afterwards. A null
     * error or uri becomes a null value in the log map.
     */
    private fun handleFailedFanCatchResponse(uri: Uri?, error: FanCatchError? = null, exception: Throwable? = null) {
        LogStash.e(
            "Error finding Fancatch Link",
            "FanCatchProvider.kt",
            "handleFailedFanCatchResponse",
            "Fancatch",
            "Error Finding Link",
            "Fancatch",
            throwable = exception,
            extraData = mapOf("error" to error?.message, "action" to "moving on", "fancatch_link" to uri?.toString())
        )
    }

    private fun handleSuccessfulFanCatchResponse(activity: Activity, responseBody: FancatchResponseData) {
        LogStash.i(
            "Found Fancatch Link",
            "FanCatchProvider.kt",
            "handleSuccessfulFanCatchResponse",
            "Fancatch",
            "Found Link",
            "Fancatch",
            extraData = mapOf("response" to responseBody.toString())
        )

        // Tracking runs before navigation, so the UTMs and event are recorded even when there is
        // no deeplink or launching it fails.
        handleTracking(responseBody.utm, responseBody.analytics)
        responseBody.appDeeplinkUrl?.let { parseAndLaunchUri(activity, it) }
    }

    /**
     * Missing UTM fields show as "not found" in the log but reach Firebase as null. A null
     * analytics block fires an event with null name and params, and params keep only entries whose
     * values are not null.
     */
    private fun handleTracking(utm: FanCatchUtm?, analytics: FanCatchAnalytics?) {

        // Log the UTMs that are about to be applied
        LogStash.i(
            "Setting Fancatch GA4 UTMs",
            "FanCatchProvider.kt",
            "handleTracking",
            "Google Analytics",
            "Setting GA4 UTMs",
            "Fancatch",
            extraData = mapOf(
                "utm_campaign" to (utm?.campaign ?: "not found"),
                "utm_source" to (utm?.source ?: "not found"),
                "utm_medium" to (utm?.medium ?: "not found"),
                "utm_content" to (utm?.content ?: "not found"),
                "utm_term" to (utm?.term ?: "not found"),
            )
        )

        // Setting UTMs from Fancatch data
        FirebaseAnalyticsProvider.setUTMs(FirebaseUTMModel(
            source = utm?.source,
            medium = utm?.medium,
            campaign = utm?.campaign,
            content = utm?.content,
            term = utm?.term
        ))

        // Tracking Fancatch Analytics Event
        fancatchTrackable.fireTracking(FanCatchTrackingAction(
            eventName = analytics?.name,
            params = analytics?.params?.filterValuesNotNull()
        ))
    }

    /**
     * An Exception from parsing, from route mapping in UriProvider or from the launch is caught
     * and logged with the raw url, so a bad deeplink does not escape the coroutine.
     */
    private fun parseAndLaunchUri(activity: Activity, url: String) {
        try {
            val uri = Uri.parse(url)
            val parsedUri = UriProvider.parseUri(uri)
            LogStash.i(
                "Redirecting user to deeplink",
                "FanCatchProvider.kt",
                "parseAndLaunchUri",
                "Fancatch",
                "Redirecting User",
                "Fancatch",
                extraData = mapOf("deeplink_route" to parsedUri.toString())
            )
            PackageUtils.safeLaunchUri(activity, parsedUri)
        } catch (ex: Exception) {
            LogStash.e(
                "Error launching FanCatch Deeplink",
                "FanCatchProvider.kt",
                "parseAndLaunchUri",
                "Fancatch",
                "Failed To Redirect User",
                "Fancatch",
                throwable = ex,
                extraData = mapOf("deeplink_route" to url)
            )
        }
    }

}
