/*
 * Shows the Ignite developer info fragment as the single pane of a toolbar activity with a fixed
 * title.
 */
package com.vallavel.alliance.sdks.ticketmaster2.ui.debug

import androidx.fragment.app.Fragment
import com.vallavel.alliance.components.actionbar.ActionbarViewModel
import com.vallavel.alliance.ui.activities.base.SinglePaneToolbarActivity

class IgniteDebugActivity : SinglePaneToolbarActivity() {

    override fun onCreatePane(): Fragment {
        return IgniteDeveloperInfoFragment.create()
    }

    override fun setupToolbar() {
        super.setupToolbar()
        // Runs after the base toolbar setup, so this title state and text come last.
        setupToolbarState(ActionbarViewModel.ToolbarState.TITLE)
        setupToolbarTitle("Ticketmaster Ignite Debug")
    }

}
