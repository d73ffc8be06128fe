/*
 * A single-pane activity whose pane is a new UserDataDebugFragment with empty arguments, shown
 * under a title-only toolbar that is set after the base toolbar setup.
 */
package com.vallavel.alliance.sys.debug.user

import androidx.fragment.app.Fragment
import com.vallavel.alliance.components.actionbar.ActionbarViewModel
import com.vallavel.alliance.ui.activities.base.SinglePaneToolbarActivity

class UserDataDebugScreenActivity : SinglePaneToolbarActivity() {
    override fun onCreatePane(): Fragment {
        return UserDataDebugFragment.create()
    }

    override fun setupToolbar() {
        super.setupToolbar()
        setupToolbarState(ActionbarViewModel.ToolbarState.TITLE)
        setupToolbarTitle("User Data BMS")
    }
}
