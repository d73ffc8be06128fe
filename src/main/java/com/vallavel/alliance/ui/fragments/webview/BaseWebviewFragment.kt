/*
 * Hosts a WebView in a fragment and loads one page into it per view. onCreateView inflates the
 * layout, resolves the component from the arguments, turns on JavaScript and DOM storage, installs
 * the client and the subclass extras, and ties pull-to-refresh to a reload. onViewCreated then
 * hands mInitialUrl to handleUrlLoad, which by default calls url, which applies the subclass's
 * query parameters and headers. hasLoadedInitialUrl is set by url and cleared by onDestroyView, so
 * a recreated view loads the page again. mInitialUrl must be set before onViewCreated runs, or
 * nothing loads.
 */
package com.vallavel.alliance.ui.fragments.webview

import android.annotation.SuppressLint
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import androidx.annotation.LayoutRes
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.vallavel.alliance.core.R
import com.vallavel.alliance.data.models.configuration.Component
import com.vallavel.alliance.sys.providers.ComponentProvider
import com.vallavel.alliance.ui.fragments.AllianceFragment
import com.vallavel.alliance.ui.fragments.webview.helpers.AllianceWebViewClient

/**
 * A pane showing a web page. Subclasses pick the component and the URL
 * ([loadComponentForWebView]), add bridge handlers ([setupExtras]), the web view client
 * ([setupWebViewClient]) and how a URL is loaded ([handleUrlLoad], [url]).
 *
 * Order: the component is loaded when the view is created, the page when the view exists and
 * only once per view ([hasLoadedInitialUrl]).
 */
open class BaseWebviewFragment : AllianceFragment() {

    /**
     * Set by loadComponentForWebView; null when the provider finds no component for the key.
     */
    var mWebviewComponent: Component? = null
    protected var mInitialUrl: String? = null
    protected var mShouldShowNavigation = false
    protected var mShouldDisableRefreshing = false
    protected var mForceClicksOutOfApp = false
    /**
     * True once url has started a load for the current view; onDestroyView clears it.
     */
    var hasLoadedInitialUrl = false
    /**
     * Null until onCreateView, and null if the layout has no R.id.webview view, in which case
     * every mWebView call here does nothing.
     */
    protected var mWebView: WebView? = null

    open val layoutId: Int
        @LayoutRes get() = R.layout.fragment_webview_alliance

    @SuppressLint("SetJavaScriptEnabled")
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        mRootViewGroup = inflater.inflate(layoutId, container, false)
        // Runs before the web view is looked up, so setupWebViewClient and setupExtras can already
        // read mWebviewComponent.
        loadComponentForWebView()

        mWebView = mRootViewGroup.findViewById(R.id.webview)
        (mWebView as? FragmentWebView)?.setContainingFragment(this)
        mWebView?.settings?.javaScriptEnabled = true
        mWebView?.settings?.domStorageEnabled = true
        // The client and extras are installed here, before onViewCreated starts the first load.
        setupWebViewClient()
        setupExtras()

        // The refresh layout is optional; without it there is no pull-to-refresh and nothing
        // fails.
        mRootViewGroup.findViewById<SwipeRefreshLayout>(R.id.webview_refresh_layout)?.let { refresh ->
            refresh.isEnabled = !mShouldDisableRefreshing
            refresh.setOnRefreshListener {
                mWebView?.reload()
                // The spinner is cleared as soon as the reload is requested, not when the page
                // finishes.
                refresh.isRefreshing = false
            }
        }
        return mRootViewGroup
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Skips the load when this view has already loaded, for example when a subclass called url
        // earlier.
        if (!hasLoadedInitialUrl) {
            handleUrlLoad(mInitialUrl)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The fragment can outlive its view, so the flag is cleared with the view and the next
        // view loads mInitialUrl again.
        hasLoadedInitialUrl = false
    }

    /**
     * The component named by the "component_lookup_key" argument, else by the link's host as routing
     * hands it on ("component_key", e.g. open_alliance_webview); of the "group_uuid" one when given.
     */
    open fun loadComponentForWebView() {
        val key = arguments?.getString("component_lookup_key") ?: arguments?.getString("component_key")
        // When the group-scoped lookup returns null, the key-only lookup is tried. A null key is
        // passed through to both lookups.
        mWebviewComponent = arguments?.getString("group_uuid")?.let { ComponentProvider.component(key, it) }
            ?: ComponentProvider.component(key)
    }

    open fun setupExtras() {}

    open fun setupWebViewClient() {
        mWebView?.webViewClient = AllianceWebViewClient(mForceClicksOutOfApp, mShouldShowNavigation, mParentViewPager)
    }

    /**
     * Hook between the initial load and url; by default the link is passed on unchanged.
     */
    open fun handleUrlLoad(link: String?) = url(link)

    /**
     * Loads the URL with the extra query parameters and headers; nothing happens without one.
     */
    open fun url(link: String?) {
        if (link.isNullOrEmpty()) return
        // Set only for a non-empty link, so a null or empty mInitialUrl leaves the flag false.
        hasLoadedInitialUrl = true
        // The string is parsed to a Uri, run through addAdditionalQueryToUri (unchanged by
        // default) and turned back into a string. The headers default to an empty map.
        mWebView?.loadUrl(addAdditionalQueryToUri(link).toString(), getAdditionalHeaders())
    }

    /**
     * By default this applies no transforms and just calls url.
     */
    open fun checkTransformsAndLoad(link: String?) = url(link)

    open fun addAdditionalQueryToUri(uri: Uri): Uri = uri

    /**
     * The String overload parses the string and delegates, so a subclass needs to override only
     * the Uri overload.
     */
    open fun addAdditionalQueryToUri(url: String): Uri = addAdditionalQueryToUri(Uri.parse(url))

    open fun getAdditionalHeaders(): MutableMap<String, String> = mutableMapOf()

    /**
     * Also false when there is no web view.
     */
    fun canGoBack(): Boolean = mWebView?.canGoBack() == true

    fun back() {
        mWebView?.goBack()
    }
}
