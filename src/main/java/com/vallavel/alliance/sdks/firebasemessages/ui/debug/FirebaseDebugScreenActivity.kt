/*
 * Shows the Firebase messaging debug list fragment as this activity's single pane, and sets the
 * toolbar to its TITLE state with a fixed heading.
 */
package com.vallavel.alliance.sdks.firebasemessages.ui.debug

import androidx.fragment.app.Fragment

import com.vallavel.alliance.components.actionbar.ActionbarViewModel
import com.vallavel.alliance.ui.activities.base.SinglePaneToolbarActivity

class FirebaseDebugScreenActivity : SinglePaneToolbarActivity() {
    override fun onCreatePane(): Fragment {
        return FirebaseMessagingDebugScreenFragment.create()
    }

    override fun setupToolbar() {
        super.setupToolbar()
        setupToolbarState(ActionbarViewModel.ToolbarState.TITLE)
        setupToolbarTitle("Firebase Messaging BMS")
    }
}
