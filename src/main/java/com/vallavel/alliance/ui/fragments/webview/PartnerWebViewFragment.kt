/*
 * Shows a partner page whose address comes from the "link" argument; all loading is left to
 * BaseWebviewFragment.
 */
package com.vallavel.alliance.ui.fragments.webview

import android.os.Bundle
import androidx.core.os.bundleOf

class PartnerWebViewFragment : BaseWebviewFragment() {
    override fun handleArguments() {
        super.handleArguments()

        // Set after the base arguments are handled, so a missing "link" sets it to null.
        mInitialUrl = arguments?.getString("link", null)
    }

    companion object {
        /**
         * Create an instance of PartnerWebViewFragment with arguments.
         */
        @JvmStatic
        fun create(args: Bundle = bundleOf()): PartnerWebViewFragment =
            PartnerWebViewFragment().also { it.arguments = args }
    }
}
