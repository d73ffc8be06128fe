/*
 * Hosts the remote config debug screen as a single pane, with a toolbar showing only a fixed
 * title.
 */
package com.vallavel.alliance.sdks.firebaseremoteconfig.ui.debug

import androidx.fragment.app.Fragment

import com.vallavel.alliance.components.actionbar.ActionbarViewModel
import com.vallavel.alliance.ui.activities.base.SinglePaneToolbarActivity

class RemoteConfigDebugActivity : SinglePaneToolbarActivity() {

    override fun onCreatePane(): Fragment  = RemoteConfigDebugFragment.create()

    override fun setupToolbar() {
        // The base setup runs first, so the title state and text set below are applied on top of
        // it.
        super.setupToolbar()
        setupToolbarState(ActionbarViewModel.ToolbarState.TITLE)
        setupToolbarTitle("Remote Config Debug")
    }
}
