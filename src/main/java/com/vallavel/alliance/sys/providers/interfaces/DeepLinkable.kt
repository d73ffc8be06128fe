package com.vallavel.alliance.sys.providers.interfaces

import android.content.Context
import android.net.Uri
import android.os.Bundle

/**
 * Interface for classes that handle deep links and navigation to specific URIs.
 * Implementations should handle deep links and perform necessary actions such as navigation
 * or triggering specific functionality based on the URI.
 */
interface DeepLinkable {

    /**
     * Handles a deep link URI and performs the necessary actions.
     *
     * @param context The context from which the deep link is handled.
     * @param uri The URI to handle.
     * @param args Optional arguments (provided as a Bundle) that might be necessary for handling the deep link.
     */
    fun handleDeepLink(context: Context?, uri: Uri, args: Bundle = Bundle())
}
