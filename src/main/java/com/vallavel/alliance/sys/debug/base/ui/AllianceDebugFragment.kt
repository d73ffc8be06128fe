/*
 * Preference screen that shows and changes two debug settings held by DebugUtil: the debug-mode
 * switch and the minimum log level. setupClickablePreferences looks up each preference by key and
 * skips it if absent. It writes the current state into the summary and attaches a listener that
 * changes the setting through DebugUtil, then rereads the state to refresh the summary.
 */
package com.vallavel.alliance.sys.debug.base.ui

import android.os.Bundle
import androidx.preference.ListPreference
import androidx.preference.Preference
import com.vallavel.alliance.core.R
import com.vallavel.alliance.sys.util.DebugUtil
import com.vallavel.alliance.ui.fragments.base.BaseDebugScreenFragment

/**
 * The debug fragment class for the debug menu
 */
class AllianceDebugFragment : BaseDebugScreenFragment() {

    companion object {
        @JvmStatic
        fun create(args: Bundle? = Bundle()) = AllianceDebugFragment().apply {
            arguments = args
        }
    }

    override fun getPreferenceXmlResId() = R.xml.alliance_debug_preferences

    override fun setupClickablePreferences() {
        findPreference<Preference>("preference_enable_debug_mode")?.let { debugModePref ->
            debugModePref.summary = if (DebugUtil.isDebug()) {
                "ENABLED (click to disable)"
            } else {
                "OFF (click to enable)"
            }

            // The summary is reread after toggle so it shows the state DebugUtil now reports.
            debugModePref.setOnPreferenceClickListener {
                DebugUtil.toggle()
                debugModePref.summary = if (DebugUtil.isDebug()) {
                    "ENABLED (click to disable)"
                } else {
                    "OFF (click to enable)"
                }
                true
            }
        }

        findPreference<ListPreference>("preference_app_debug_verbosity")?.let { debugLoggingVerbosityPref ->
            debugLoggingVerbosityPref.summary = "Current Minimum Log Level: ${DebugUtil.getCurrentLogLevelString()}"
            // Non-String values are skipped, but returning true still lets the ListPreference
            // accept and store the new value.
            debugLoggingVerbosityPref.setOnPreferenceChangeListener { preference, newValue ->
                (newValue as? String)?.let { updatedLoggingLevel ->
                    DebugUtil.updateLoggingVerbosityIfNeededToFirestore(updatedLoggingLevel)
                    debugLoggingVerbosityPref.summary = "Current Minimum Log Level: ${DebugUtil.getCurrentLogLevelString()}"
                }

                true
            }
        }
    }
}
