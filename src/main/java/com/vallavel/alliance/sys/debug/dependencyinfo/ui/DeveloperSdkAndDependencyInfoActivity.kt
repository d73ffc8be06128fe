package com.vallavel.alliance.sys.debug.dependencyinfo.ui

import androidx.fragment.app.Fragment
import com.vallavel.alliance.components.actionbar.ActionbarViewModel
import com.vallavel.alliance.ui.activities.base.SinglePaneToolbarActivity

/**
 * Shows SdkAndDependencyInfoFragment as its only pane, under a title-only toolbar labelled
 * "SDK/Dependency Info".
 */
public class DeveloperSdkAndDependencyInfoActivity : SinglePaneToolbarActivity() {

    override fun onCreatePane(): Fragment {
        return SdkAndDependencyInfoFragment.create()
    }

    override fun setupToolbar() {
        super.setupToolbar()
        setupToolbarState(ActionbarViewModel.ToolbarState.TITLE)
        setupToolbarTitle("SDK/Dependency Info")
    }
}
