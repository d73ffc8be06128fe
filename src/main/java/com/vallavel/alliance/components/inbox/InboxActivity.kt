/*
 * Hosts CombinedInboxFragment in a single pane under a title toolbar. It passes the intent extras
 * straight through, so the fragment sees the same "component_lookup_key". When the activity stops,
 * that key picks which provider has all its messages marked read.
 */
package com.vallavel.alliance.components.inbox

import com.vallavel.alliance.components.actionbar.ActionbarViewModel
import com.vallavel.alliance.sys.providers.LanguageProvider
import com.vallavel.alliance.sys.providers.ProviderManager
import com.vallavel.alliance.ui.activities.base.SinglePaneToolbarActivity
import com.vallavel.alliance.ui.fragments.AllianceFragment
import timber.log.Timber

class InboxActivity: SinglePaneToolbarActivity() {
    override fun onCreatePane(): AllianceFragment {
        setupToolbarState(ActionbarViewModel.ToolbarState.TITLE)
        setupToolbarTitle(LanguageProvider.getString("inbox"))
        return CombinedInboxFragment.create(intent.extras)
    }

    override fun onStop() {
        super.onStop()
        // A provider that ProviderManager does not return is skipped by the safe call. Keys with
        // no named provider, including the default inbox, only log.
        when (intent?.getStringExtra("component_lookup_key")) {
            "lava_inbox" -> ProviderManager.getInboxProvider("lava")?.markAllMessagesAsRead()
            "rover_inbox" -> ProviderManager.getInboxProvider("rover")?.markAllMessagesAsRead()
            "sfmc_inbox" -> ProviderManager.getInboxProvider("sfmc")?.markAllMessagesAsRead()
            else -> Timber.v("Combined Inbox Activity - onStop")
        }
    }
}
