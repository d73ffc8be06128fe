/*
 * Hosts the HiveMind debug screen under a fixed title and supplies a HivemindDebugFragment built
 * by its create factory from the incoming arguments bundle.
 */
package com.vallavel.alliance.sys.debug.hivemind

import android.os.Bundle
import com.vallavel.alliance.ui.activities.base.AllianceBMSActivity
import com.vallavel.alliance.ui.fragments.base.BaseDebugScreenFragment

/**
 * Displays debug information for the [HiveMind] engine.
 */
class HivemindDebugActivity : AllianceBMSActivity() {
  override fun getScreenTitle(): String {
    return "Hivemind Debug"
  }

  override fun getDebugFragment(args: Bundle?): BaseDebugScreenFragment {
    return HivemindDebugFragment.create(args)
  }
}
