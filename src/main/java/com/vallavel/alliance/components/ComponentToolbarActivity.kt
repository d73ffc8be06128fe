package com.vallavel.alliance.components

import android.os.Bundle
import com.vallavel.alliance.ui.activities.base.SinglePaneToolbarActivity
import com.vallavel.alliance.ui.fragments.AllianceFragment
import com.vallavel.alliance.ui.fragments.webview.BaseWebviewFragment

open class ComponentToolbarActivity : SinglePaneToolbarActivity() {
    /** The component key used to identify the component that should be presented within this Activity. */
    var componentKey: String? = null

    /** Reads the component key from the launching intent. */
    override fun onCreate(savedInstanceState: Bundle?) {
        // Read before super.onCreate, which may call onCreatePane and needs the key already set.
        componentKey = intent?.extras?.getString("component_key")

        super.onCreate(savedInstanceState)
    }

    /**
     * Create a fragment for the provided component.
     */
    override fun onCreatePane(): AllianceFragment {
        // A null key or missing extras is passed through unchanged; a null result means no
        // fragment for this pane.
        return createPaneForComponentKeyAndIntent(this, intent, componentKey)
    }

    /**
     * Check to see if the current fragment is a web view. If it is, prefer its internal
     * back navigation. If not, fall back to the default behaviour.
     */
    override fun onBackPressed() {
        // A web view fragment that still has history consumes the press; otherwise the activity
        // handles it as usual, including when the fragment is not a web view.
        if ((mFragment as? BaseWebviewFragment)?.canGoBack() == true) {
            (mFragment as? BaseWebviewFragment)?.back()
        } else {
            super.onBackPressed()
        }
    }
}
