/*
 * Hosts a web view that loads one starting address, taken from the component's configuration or
 * from the fragment arguments. handleArguments picks the address. onViewCreated then takes the web
 * view from the inflated binding and sets up its clients and tracking. It loads the address after
 * resolving any parameters and adding user tags through UriProvider. The binding and web view
 * references are held only between onCreateView and onDestroyView, and canGoBack reports the web
 * view's history.
 */
package com.vallavel.alliance.components.ott.ui.fragments

import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.ConsoleMessage
import android.webkit.WebChromeClient
import androidx.core.os.bundleOf
import com.vallavel.alliance.components.ott.ui.base.OTTBaseFragment
import com.vallavel.alliance.components.ott.util.OTTWebViewClient
import com.vallavel.alliance.core.databinding.FragmentOttWebviewBinding
import com.vallavel.alliance.data.models.content.Media
import com.vallavel.alliance.sys.providers.UriProvider
import com.vallavel.alliance.sys.util.ReflectionUtil
import com.vallavel.alliance.ui.fragments.webview.util.WebViewUtil
import com.vallavel.alliance.ui.views.widgets.AllianceNativeBridgeWebView

class OTTWebviewFragment : OTTBaseFragment() {
    private var binding: FragmentOttWebviewBinding? = null
    private var webview: AllianceNativeBridgeWebView? = null

    private var initialUrl: String? = null
    private var hasLoadedInitialUrl: Boolean = false

    override fun handleArguments() {
        super.handleArguments()
        // Prefer the component's web link; fall back to the "link" argument
        initialUrl = component?.let { it.webLink ?: "" } ?: arguments?.getString("link", "")
    }

    companion object {
        /**
         * Arguments may carry "link" and "media_id", the keys read by handleArguments and
         * getItemMapFromArguments.
         */
        fun create(args: Bundle = bundleOf()): OTTWebviewFragment {
            return OTTWebviewFragment().apply {
                arguments = args
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = FragmentOttWebviewBinding.inflate(inflater, container, false)
        return binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Must be assigned before setupWebView, which reaches the web view only through this
        // field.
        webview = binding?.webview
        setupWebView()

        if (!hasLoadedInitialUrl) {
            initialUrl?.let { url(it) }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        webview = null
        binding = null
    }

    private fun setupWebView() {
        webview?.run {
            webChromeClient = object : WebChromeClient() {
                override fun onConsoleMessage(consoleMessage: ConsoleMessage?): Boolean {
                    return super.onConsoleMessage(consoleMessage)
                }
            }
            webViewClient = OTTWebViewClient()
        }

        // Passes null when the webview is absent.
        WebViewUtil.addTrackingHandlers(webview)
    }


    private fun url(url: String) {
        // needToResolveParameters returns a pair and only its first value decides the branch; both
        // branches end by adding the user tags parameter through UriProvider.
        var finalUrl = if (ReflectionUtil.needToResolveParameters(url).first) {
            // URL contains parameters that are resolved against the item built from the arguments
            val parsedUrl = UriProvider.parseUri(url, getItemMapFromArguments())
            addAdditionalQueryToUri(parsedUrl).toString()
        } else {
            addAdditionalQueryToUri(url).toString()
        }

        webview?.loadUrl(finalUrl)
    }

    private fun addAdditionalQueryToUri(url: String): Uri {
        val uri = Uri.parse(url)
        return addAdditionalQueryToUri(uri)
    }

    private fun addAdditionalQueryToUri(uri: Uri): Uri {
        return UriProvider.addUserTagsParam(uri)
    }

    /**
     * Empty when there is no media_id argument; otherwise holds one entry, "media" mapped to a
     * Media built from that id, against which URL parameters are resolved.
     */
    private fun getItemMapFromArguments(): MutableMap<String, Any> {
        return mutableMapOf<String, Any>().apply {
            arguments?.getString("media_id")?.let { put("media", Media(it)) }
        }
    }

    override fun canGoBack(): Boolean {
        // A null web view, as after onDestroyView, answers false.
        return webview?.canGoBack() == true
    }
}
