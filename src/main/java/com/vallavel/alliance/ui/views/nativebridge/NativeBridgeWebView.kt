/*
 * Links a page and native code in both directions. Messages the page posts through the JavaScript
 * interface are moved to the main thread and handed to webViewConnection, which decodes and routes
 * them. The connection replies by calling executeJavascript, which also posts to the main thread.
 */
package com.vallavel.alliance.ui.views.nativebridge

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.webkit.JavascriptInterface
import android.webkit.WebView
import com.fasterxml.jackson.module.kotlin.jacksonObjectMapper

/**
 * WebView joined to the app by a native bridge: a page posts `{topic, data}` JSON strings with
 * `window.nativebridge.postMessage(json)`, which go to [webViewConnection]; replies reach the page as
 * "nativebridge" CustomEvents.
 */
@SuppressLint("SetJavaScriptEnabled")
open class NativeBridgeWebView(context: Context, attrs: AttributeSet) : WebView(context, attrs), JavascriptExecutor {

    /**
     * Created with this view as its JavascriptExecutor, so the connection exists before any page
     * loads; it uses Jackson's Kotlin object mapper.
     */
    val webViewConnection = WebViewConnection(jacksonObjectMapper(), this)

    init {
        settings.javaScriptEnabled = true
        // Pages see this object as window.nativebridge; an interface added with
        // addJavascriptInterface becomes visible on the next page load.
        addJavascriptInterface(Bridge(), BRIDGE_NAME)
    }

    /**
     * Runs on the main thread, as WebView requires.
     */
    override fun executeJavascript(javascript: String) {
        // The result callback is null, so whatever the script returns is dropped.
        post { evaluateJavascript(javascript, null) }
    }

    /**
     * An inner class, so it can reach webViewConnection and post.
     */
    private inner class Bridge {
        @JavascriptInterface
        fun postMessage(payload: String) {
            // Called on a WebView thread; handlers touch views, so they run on the main thread.
            post { webViewConnection.receive(payload) }
        }
    }

    companion object {
        const val BRIDGE_NAME = "nativebridge"
    }
}
