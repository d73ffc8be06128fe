/*
 * Decides for each navigation in a WebView whether to switch a view-pager tab, hand the URI to
 * another app, open it in a new in-app webview through a deeplink, or let the WebView load it.
 * Both platform callbacks feed into allianceShouldOverrideUrlLoading. It tests these cases in a
 * fixed order and returns true when it handled the URI after stopLoading, or false to let the
 * WebView continue. The constructor flags shape the tests: mForceOutOfApp pushes links out, while
 * mShowBrowserBar and mHasUpNavigation keep them in the current view.
 */
package com.vallavel.alliance.ui.fragments.webview.helpers

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import com.vallavel.alliance.core.R
import com.vallavel.alliance.sys.providers.ResourceProvider
import com.vallavel.alliance.sys.providers.UriProvider
import com.vallavel.alliance.sys.providers.forceClicksOutOfApp
import com.vallavel.alliance.sys.providers.isModalDeeplink
import com.vallavel.alliance.sys.util.ReflectionUtil
import com.vallavel.alliance.sys.util.android.PackageUtils
import com.vallavel.alliance.ui.views.widgets.AllianceViewPager

open class AllianceWebViewClient(
    private val mForceOutOfApp: Boolean = false,
    private val mShowBrowserBar: Boolean = false,
    private val mViewPager: AllianceViewPager? = null,
    private val mHasUpNavigation: Boolean = false,
) : WebViewClient() {

    @Deprecated("This method is no longer being used in Android 7+")
    @Suppress("DEPRECATION")
    override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
        val uri = Uri.parse(url)
        return allianceShouldOverrideUrlLoading(view, uri)
    }

    /**
     * This overload passes on the request's redirect flag; the older one always passes false.
     */
    override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest): Boolean {
        return allianceShouldOverrideUrlLoading(view, request.url, request.isRedirect)
    }

    open fun allianceShouldOverrideUrlLoading(view: WebView, uri: Uri): Boolean = allianceShouldOverrideUrlLoading(view, uri, false)

    open fun allianceShouldOverrideUrlLoading(view: WebView, uri: Uri, isRedirect: Boolean): Boolean {
        when {
            // The tab switch is checked first, so a URI claimed by a pager tab is never sent out,
            // even when mForceOutOfApp is set.
            mViewPager != null && mViewPager.shouldSwitchTabsToUri(uri) -> {
                view.stopLoading()
                mViewPager.setToUriPosition(uri = uri)
            }
            // For example, "tel:5550100" matches the tel scheme, so loading stops and an
            // ACTION_VIEW intent goes to another app.
            shouldAlwaysPopOut(view.context, uri, isRedirect) -> {
                view.stopLoading()
                sendExternalIntent(view.context, uri)
            }
            // For example, a non-redirect link to an unlisted host, differing from the current
            // page, with both flags off, opens a new webview through the deeplink.
            shouldAlwaysPopInternalBrowser(view, uri, isRedirect) -> {
                view.stopLoading()
                view.context.startActivity(
                    Intent(
                        Intent.ACTION_VIEW,
                        UriProvider.createOpenWebviewDeeplink(uri),
                    ),
                )
            }
            else -> {
                // Its result is discarded here; the call only gives subclasses a hook before the
                // WebView loads the URI itself.
                shouldAlwaysKeepInternal(view.context, uri, isRedirect)
                return false
            }
        }

        return true
    }

    /**
     * A null context always yields false. With mForceOutOfApp set, every URI except a modal
     * deeplink goes out. isRedirect is not read.
     */
    open fun shouldAlwaysPopOut(context: Context?, uri: Uri, isRedirect: Boolean): Boolean {
        return (
            context != null &&
                (
                    uri.scheme == context.getString(R.string.ALLIANCE_INTERNAL_URL_SCHEME) ||
                        uri.scheme == ResourceProvider.getString("ROVER_URL_SCHEME", "rv-ignore") ||
                        uri.scheme == "tel" ||
                        uri.scheme == "mailto" ||
                        uri.scheme == "sms" ||
                        uri.scheme == "smsto" ||
                        uri.scheme == "intent" ||
                        uri.forceClicksOutOfApp() ||
                        (
                            !uri.isModalDeeplink() &&
                                mForceOutOfApp
                            )
                    )
            )
    }

    open fun shouldAlwaysKeepInternal(context: Context?, uri: Uri, isRedirect: Boolean): Boolean {
        return !mForceOutOfApp
    }

    /**
     * Redirects never open a new webview. A modal deeplink always does otherwise. The host test is
     * a substring match, so any host containing a listed word stays in place.
     */
    open fun shouldAlwaysPopInternalBrowser(view: WebView, uri: Uri, isRedirect: Boolean): Boolean {
        return !isRedirect &&
            (
                uri.isModalDeeplink() ||
                    (
                        // If loading the current page, don't open up a whole new webview
                        !view.url.equals(uri.toString()) &&
                            // Keep these hosts in the current WebView
                            uri.host?.contains("alliance") != true &&
                            uri.host?.contains("adeptfeeds") != true &&
                            uri.host?.contains("fanreachdata") != true &&
                            uri.host?.contains("youtube") != true &&
                            uri.host?.contains("ticketmaster") != true &&
                            !mShowBrowserBar &&
                            !mHasUpNavigation
                        )
                )
    }

    /*
     * Helpers
     */
    /**
     * Handle a query parameter if needed and then send the [android.content.Intent.ACTION_VIEW]
     * intent for a [Uri].
     */
    open fun sendExternalIntent(
        context: Context,
        uri: Uri,
    ) {
        // Placeholders are resolved first. For the internal scheme, the detail query parameter is
        // added to the original uri rather than the resolved one. The result is launched as
        // ACTION_VIEW.
        PackageUtils.safeLaunchIntent(context, uri.let { originalUri ->
            if (ReflectionUtil.needToResolveParameters(originalUri.toString()).first) {
                UriProvider.parseUri(originalUri)
            } else {
                originalUri
            }
        }.let { resolvedUri ->
            if (uri.scheme == ResourceProvider.getString(R.string.ALLIANCE_INTERNAL_URL_SCHEME)) {
                UriProvider.addIsDetailQueryParam(uri)
            } else {
                resolvedUri
            }
        }.run {
            Intent(
                Intent.ACTION_VIEW,
                this,
            )
        })
    }
}
