/*
 * Hosts the logging debug screen: the base activity takes its title from getScreenTitle and its
 * content from getDebugFragment, which ignores the bundle it is given.
 */
package com.vallavel.alliance.sys.debug.logging

import android.os.Bundle
import com.vallavel.alliance.ui.activities.base.AllianceBMSActivity
import com.vallavel.alliance.ui.fragments.base.BaseDebugScreenFragment

/**
 * Simple Activity to launch the [LoggingDebugFragment]
 */
class LoggingDebugActivity : AllianceBMSActivity() {
    override fun getScreenTitle(): String =
        "Logging Debug"

    override fun getDebugFragment(args: Bundle?): BaseDebugScreenFragment {
        return LoggingDebugFragment.create()
    }
}
