/*
 * Single-pane toolbar activity that hosts a fresh JudoDebugFragment as its only pane, under a
 * title-only toolbar reading "Rover/Judo Debug".
 */
package com.vallavel.alliance.sdks.judo.ui

import androidx.fragment.app.Fragment

import com.vallavel.alliance.components.actionbar.ActionbarViewModel
import com.vallavel.alliance.ui.activities.base.SinglePaneToolbarActivity

class JudoDebugScreenActivity :  SinglePaneToolbarActivity() {

    override fun onCreatePane(): Fragment {
        return JudoDebugFragment.create()
    }

    override fun setupToolbar() {
        super.setupToolbar()
        setupToolbarState(ActionbarViewModel.ToolbarState.TITLE)
        setupToolbarTitle("Rover/Judo Debug")
    }
}
