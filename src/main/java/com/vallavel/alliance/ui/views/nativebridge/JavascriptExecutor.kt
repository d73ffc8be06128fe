package com.vallavel.alliance.ui.views.nativebridge

/**
 * A simple interface for executing Javascript.
 */
interface JavascriptExecutor {

    /**
     * Executes Javascript on the associated WebView
     */
    fun executeJavascript(javascript: String)

}
