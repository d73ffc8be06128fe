/*
 * Builds the single content fragment an activity shows and, for pager fragments, moves the pager
 * to the page a deep link names. A component key chooses between a web view fragment and a
 * component fragment, each built from the intent extras, with a blank AllianceFragment as the
 * fallback. The "select" or "position" extra then drives the paging step.
 */
package com.vallavel.alliance.ui.activities.interfaces

import android.content.Context
import android.content.Intent
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import com.vallavel.alliance.sys.providers.FragmentProvider
import com.vallavel.alliance.ui.fragments.AllianceFragment
import com.vallavel.alliance.ui.fragments.component.ComponentPagingFragment
import com.vallavel.alliance.ui.fragments.webview.util.WebViewUtil

/**
 * SinglePaneActivity interface for activities that have only one content pane.
 */
interface SinglePaneActivity {
    /**
     * Returns the content fragment for the activity.
     */
    fun onCreatePane(): Fragment

    /**
     * A null key or a null result from the provider yields an empty AllianceFragment, so callers
     * never get null. Missing intent extras are replaced by an empty bundle.
     */
    fun createPaneForComponentKeyAndIntent(context: Context, intent: Intent, componentKey: String?): AllianceFragment {
        val fragment = if (componentKey != null) {
            if (WebViewUtil.isWebViewFragment(componentKey)) {
                FragmentProvider.getWebViewFragment(context, intent.extras ?: bundleOf())
            } else {
                FragmentProvider.getFragmentForComponentKey(context, componentKey, intent.extras ?: bundleOf())
            }
        } else {
            null
        }
        return if (fragment != null) {
            fragment
        } else {
            AllianceFragment()
        }
    }

    fun handlePagingIfSupported(fragment: Fragment?, intent: Intent?) {
        /*
         * Handles switching to a specific pager component if a deep link is provided.
         *
         * @see [com.vallavel.alliance.ui.fragments.component.ComponentPagingFragment]
         */
        if (fragment is ComponentPagingFragment && intent != null && intent.hasExtra("select")) {
            // "select" is checked first, so when both extras are present the key-based move wins
            // and "position" is ignored.
            fragment.mViewPager.setPagerPositionByKey(
                intent.getStringExtra("select") ?: "")
        } else if (fragment is ComponentPagingFragment && intent != null && intent.hasExtra("position")) {
            fragment.mViewPager.setPagerPositionOneIndexed(
                intent.getStringExtra("position")?.toInt() ?: 0)
        }
    }
}
