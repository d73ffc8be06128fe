/*
 * Hands links from the OTT web view to the system as ACTION_VIEW intents, first expanding
 * parameters and tagging internal-scheme URIs. It closes the hosting activity when the link leads
 * to another OTT screen. Both boolean overrides return a fixed answer for every URI.
 */
package com.vallavel.alliance.components.ott.util

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.webkit.WebView
import androidx.core.os.bundleOf
import com.vallavel.alliance.core.R
import com.vallavel.alliance.sys.providers.ResourceProvider
import com.vallavel.alliance.sys.providers.UriProvider
import com.vallavel.alliance.sys.util.ReflectionUtil
import com.vallavel.alliance.sys.util.android.ContextUtils
import com.vallavel.alliance.sys.util.android.PackageUtils
import com.vallavel.alliance.ui.fragments.webview.helpers.AllianceWebViewClient

class OTTWebViewClient : AllianceWebViewClient() {
    override fun sendExternalIntent(context: Context, uri: Uri) {
        var resolvedUri = uri
        // The resolved copy is used only for launching; the host and query parameters checked
        // below come from the original uri.
        if (ReflectionUtil.needToResolveParameters(uri.toString()).first) {
            resolvedUri = UriProvider.parseUri(uri)
        }

        if (resolvedUri.scheme == ResourceProvider.getString(R.string.ALLIANCE_INTERNAL_URL_SCHEME)) {
            resolvedUri = UriProvider.addIsDetailQueryParam(resolvedUri)
        }

        PackageUtils.safeLaunchIntent(context, Intent(Intent.ACTION_VIEW, resolvedUri))

        uri.host?.let {
            // Copy the query parameters of the original uri into a bundle
            val params = bundleOf()

            for (param in uri.queryParameterNames) {
                val value = uri.getQueryParameter(param)
                params.putString(param, value)
            }

            // Example: host open_alliance_webview with component_lookup_key=cleeng_login counts as
            // an OTT view, so the listener is dropped and this activity finishes.
            // check_contents_entitled is excluded because OTTHelper's handling of it finishes the
            // OTT activity through ottHelperListener, which would otherwise be nulled here.
            if (OTTHelper.isOTTView(it, params) && it != "check_contents_entitled") {
                OTTHelper.ottHelperListener = null
                ContextUtils.getActivity(context)?.finish()
            }
        }
    }

    override fun shouldAlwaysKeepInternal(context: Context?, uri: Uri, isRedirect: Boolean): Boolean {
        return true
    }

    override fun shouldAlwaysPopInternalBrowser(view: WebView, uri: Uri, isRedirect: Boolean): Boolean {
        return false
    }
}
