/*
 * Activity that hosts the debug menu under the title "DEBUG MODE" by supplying
 * AllianceDebugFragment to its base class.
 */
package com.vallavel.alliance.sys.debug.base.ui

import android.os.Bundle
import com.vallavel.alliance.ui.activities.base.AllianceBMSActivity
import com.vallavel.alliance.ui.fragments.base.BaseDebugScreenFragment

/**
 * The Alliance debug activity
 */
class AllianceDebugActivity : AllianceBMSActivity() {

    /**
     * Builds the fragment from the launching intent's extras.
     */
    override fun getDebugFragment(args: Bundle?): BaseDebugScreenFragment {
        return AllianceDebugFragment.create(intent.extras)
    }

    override fun getScreenTitle(): String {
        return "DEBUG MODE"
    }
}
