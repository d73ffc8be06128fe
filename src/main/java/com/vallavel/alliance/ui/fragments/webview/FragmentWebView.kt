package com.vallavel.alliance.ui.fragments.webview

/**
 * FragmentWebView is an interface that extends the context of a WebView by associating it with a
 * containing BaseWebviewFragment. This interface defines a method to set this reference within
 * a WebView instance.
 */
interface FragmentWebView {
    /**
     * Associates this WebView instance with a containing BaseWebviewFragment.
     *
     * This method should be implemented in a way that it permits the WebView instance to have a
     * reference to the containing BaseWebviewFragment.
     *
     * @param baseWebViewFragment The BaseWebviewFragment that will contain this FragmentWebView.
     */
    fun setContainingFragment(baseWebViewFragment: BaseWebviewFragment?)
}
