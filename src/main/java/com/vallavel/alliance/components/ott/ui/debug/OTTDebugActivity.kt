/*
 * Debug screen whose only pane is OTTDebugBMSFragment, shown under a toolbar that has just a
 * title.
 */
package com.vallavel.alliance.components.ott.ui.debug

import androidx.fragment.app.Fragment
import com.vallavel.alliance.components.actionbar.ActionbarViewModel
import com.vallavel.alliance.ui.activities.base.SinglePaneToolbarActivity

class OTTDebugActivity : SinglePaneToolbarActivity() {
  override fun onCreatePane(): Fragment = OTTDebugBMSFragment.create()

  override fun setupToolbar() {
    super.setupToolbar()

    // These calls run after super.setupToolbar(), so they are applied on top of the parent's
    // toolbar setup.
    setupToolbarState(ActionbarViewModel.ToolbarState.TITLE)
    setupToolbarTitle(title = "OTT Cleeng Debug")
  }
}
