/*
 * Hosts FirebaseDatastoreDebugFragment as the single pane under a toolbar that shows a fixed
 * title.
 */
package com.vallavel.alliance.sdks.firebasefirestore.ui.debug

import androidx.fragment.app.Fragment
import com.vallavel.alliance.components.actionbar.ActionbarViewModel
import com.vallavel.alliance.ui.activities.base.SinglePaneToolbarActivity

class FirebaseDatastoreDebugScreenActivity : SinglePaneToolbarActivity() {

    override fun onCreatePane(): Fragment {
        return FirebaseDatastoreDebugFragment.create()
    }

    override fun setupToolbar() {
        super.setupToolbar()
        // Set after the base setup so the title-only state takes effect before the title text is
        // applied.
        setupToolbarState(ActionbarViewModel.ToolbarState.TITLE)
        setupToolbarTitle("Firebase Datastore BMS")
    }

}
