/*
 * Opens a configured page in a Custom Tab instead of this WebView. It reads the "url" setting of
 * the secure_webview component for the group_uuid argument, fills in user placeholders, launches
 * the tab with sharing off and finishes the activity. loadComponentForWebView must run first,
 * because handleUrlLoad and trackViewed read the component and mInitialUrl that it stores.
 */
package com.vallavel.alliance.ui.fragments.webview

import android.os.Bundle
import androidx.browser.customtabs.CustomTabsIntent
import androidx.core.os.bundleOf
import android.net.Uri
import com.vallavel.alliance.data.models.configuration.Component
import com.vallavel.alliance.sys.bootstrap.CoreModule
import com.vallavel.alliance.sys.extensions.dispatchMainThread
import com.vallavel.alliance.sys.providers.ComponentProvider
import com.vallavel.alliance.sys.redux.actions.ScreenViewedAnalyticsAction
import com.vallavel.alliance.sys.user.UserProvider
import com.vallavel.alliance.sys.util.ReflectionUtil

class SecureWebViewFragment : BaseWebviewFragment() {

    private var mSecureWebviewComponent: Component? = null

    override fun loadComponentForWebView() {
        mSecureWebviewComponent =
            ComponentProvider.component("secure_webview", arguments?.getString("group_uuid"))
        mInitialUrl = mSecureWebviewComponent?.getStringConfigurationOrNull("url")

        // The first value of the returned pair says whether the string holds placeholders. Only
        // then is it resolved, against a map that holds the current user under "user".
        if (ReflectionUtil.needToResolveParameters(mInitialUrl).first) {
            mInitialUrl = ReflectionUtil.resolveParametersInString(mInitialUrl, mutableMapOf("user" to UserProvider.user))
        }
    }

    /**
     * The url argument is ignored: the tab always opens mInitialUrl.
     */
    override fun handleUrlLoad(url: String?) {
        // With no context, because the fragment is detached, nothing is launched and the activity
        // is not finished.
        context?.let {
            CustomTabsIntent.Builder()
                .apply {
                    setShareState(CustomTabsIntent.SHARE_STATE_OFF)
                }
                .build()
                .launchUrl(it, Uri.parse(mInitialUrl))

            activity?.finish()
        }
    }

    override fun trackViewed() {
        // With no tracking name, nothing is dispatched and mHasTracked keeps its value.
        if (mSecureWebviewComponent?.trackingName == null) {
            return
        }

        CoreModule.mainStore.dispatchMainThread(
            ScreenViewedAnalyticsAction(
                name = mSecureWebviewComponent?.trackingName,
                component = mSecureWebviewComponent
            )
        )

        mHasTracked = true
    }

    companion object {
        @JvmStatic
        fun create(args: Bundle = bundleOf()) =
            SecureWebViewFragment().apply {
                arguments = args
            }
    }
}
