/*
 * Hosts the inbox fragment as a single-pane screen with a title toolbar, and marks all Rover
 * messages as read each time the screen stops.
 */
package com.vallavel.alliance.sdks.rover.ui

import com.vallavel.alliance.components.actionbar.ActionbarViewModel
import com.vallavel.alliance.sdks.rover.providers.RoverProvider
import com.vallavel.alliance.sys.providers.LanguageProvider
import com.vallavel.alliance.sys.providers.ProviderManager
import com.vallavel.alliance.ui.activities.base.SinglePaneToolbarActivity
import com.vallavel.alliance.ui.fragments.AllianceFragment

class NotificationCenterActivity : SinglePaneToolbarActivity() {
  override fun onCreatePane(): AllianceFragment {
    setupToolbarState(ActionbarViewModel.ToolbarState.TITLE)
    setupToolbarTitle(LanguageProvider.getString("inbox"))
    return NotificationCenterFragment.create()
  }

  override fun onStop() {
    super.onStop()
    // The as? cast yields null when the returned provider is null or not a RoverProvider, and then
    // nothing is marked.
    val rover = (ProviderManager.getSdkProvider("rover") as? RoverProvider)
    rover?.markAllMessagesAsRead()
  }
}
