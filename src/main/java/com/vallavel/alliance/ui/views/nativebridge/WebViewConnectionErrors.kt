package com.vallavel.alliance.ui.views.nativebridge

/**
 * When errors occur in the WebViewConnection, they get sent to the WebView as an instance of WebViewConnectionErrors
 */
internal data class WebViewConnectionErrors(val errors: List<WebViewConnectionError>): TopicData.Out
