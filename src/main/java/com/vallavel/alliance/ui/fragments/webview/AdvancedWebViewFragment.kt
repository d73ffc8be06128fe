/*
 * Sets up a web view screen from the "advanced_webview" component, looked up with the optional
 * "group_uuid" argument. Its configuration supplies the start URL, three display flags and extra
 * request headers, which reach the base fragment through the overridden hooks. Header values come
 * from a JSON object string and are resolved against the current user. Until
 * loadComponentForWebView runs, the header map stays empty and trackViewed returns without
 * dispatching.
 */
package com.vallavel.alliance.ui.fragments.webview

import android.net.Uri
import android.os.Bundle
import androidx.core.os.bundleOf
import com.vallavel.alliance.data.models.configuration.Component
import com.vallavel.alliance.sys.bootstrap.CoreModule
import com.vallavel.alliance.sys.extensions.dispatchMainThread
import com.vallavel.alliance.sys.providers.ComponentProvider
import com.vallavel.alliance.sys.redux.actions.ScreenViewedAnalyticsAction
import com.vallavel.alliance.sys.redux.state.AppState
import com.vallavel.alliance.sys.user.UserProvider
import com.vallavel.alliance.sys.util.ReflectionUtil
import org.json.JSONException
import org.json.JSONObject
import org.rekotlin.Store
import timber.log.Timber

class AdvancedWebViewFragment : BaseWebviewFragment() {

    companion object {
        @JvmStatic
        fun create(args: Bundle = bundleOf()): AdvancedWebViewFragment {
            val fragment = AdvancedWebViewFragment()
            fragment.arguments = args
            return fragment
        }
    }

    private var mAdvancedWebviewComponent: Component? = null
    private var mAdditionalHeaders: MutableMap<String, String> = mutableMapOf()

    /**
     * Only logs, without calling the base implementation; arguments are read in
     * loadComponentForWebView instead.
     */
    override fun handleArguments() {
        Timber.v("Overridden handle arguments")
    }

    override fun loadComponentForWebView() {
        mAdvancedWebviewComponent =
            ComponentProvider.component("advanced_webview", arguments?.getString("group_uuid"))
        mAdditionalHeaders = getHeaderParams(mAdvancedWebviewComponent
            ?.getStringConfigurationOrNull("header_params"))

        mInitialUrl = mAdvancedWebviewComponent?.getStringConfigurationOrNull("url")
        // When the component is missing, each of these three flags falls back to false.
        mShouldShowNavigation = mAdvancedWebviewComponent
            ?.getBooleanConfiguration("show_browser_bar")
            ?: false
        mShouldDisableRefreshing = mAdvancedWebviewComponent
            ?.getBooleanConfiguration("disable_pull_to_refresh")
            ?: false
        mForceClicksOutOfApp = mAdvancedWebviewComponent
            ?.getBooleanConfiguration("force_clicks_out_of_app")
            ?: false
    }

    override fun getAdditionalHeaders(): MutableMap<String, String> {
        return mAdditionalHeaders
    }

    private fun getHeaderParams(jsonString: String?): MutableMap<String, String> {
        val result: MutableMap<String, String> = mutableMapOf()
        // Null or empty input returns an empty map and skips user parameter resolution.
        if (jsonString.isNullOrEmpty()) {
            return mutableMapOf()
        }
        try {
            val jsonObject = JSONObject(jsonString)
            // Every value is stringified, so {"X-Id":5} yields "X-Id" to "5".
            for (key in jsonObject.keys()) {
                val value = jsonObject.get(key)
                result[key] = value.toString()
            }
        } catch (e: JSONException) {
            Timber.v("Unable to parse json with error ${e.message}")
        }

        return ReflectionUtil.resolveParametersInMapNotNull(result, mutableMapOf("user" to UserProvider.user)).toMutableMap()
    }

    override fun trackViewed() {
        // Without a tracking name nothing is dispatched and mHasTracked stays unchanged.
        mAdvancedWebviewComponent
            ?.trackingName
            ?: return

        val mainStore: Store<AppState> = CoreModule.mainStore
        val analyticsAction = ScreenViewedAnalyticsAction(
            name = mAdvancedWebviewComponent?.trackingName,
            component = mAdvancedWebviewComponent
        )

        mainStore.dispatchMainThread(analyticsAction)

        mHasTracked = true
    }

    /**
     * Returns the URI unchanged, so no query is appended.
     */
    override fun addAdditionalQueryToUri(uri: Uri): Uri {
        return uri
    }

}
