/*
 * Shows logging preferences loaded from an XML resource and acts on them. Four click-only
 * preferences each send a test exception or test remote log through Crashlytics, Sentry or
 * LogStash. The verbosity list shows the current minimum log level in its summary. While the
 * fragment is resumed it listens to the default shared preferences: toggling logging plants or
 * uproots the Timber tree, and a new verbosity goes to DebugUtil before the summary is refreshed.
 * Changes made while the fragment is paused are not acted on here.
 */
package com.vallavel.alliance.sys.debug.logging

import android.content.SharedPreferences
import android.os.Bundle
import androidx.preference.ListPreference
import androidx.preference.Preference
import androidx.preference.PreferenceManager
import com.vallavel.alliance.core.R
import com.vallavel.alliance.sys.bootstrap.CoreModule
import com.vallavel.alliance.sys.logging.LogStash
import com.vallavel.alliance.sys.logging.LoggingVerbosity
import com.vallavel.alliance.sys.util.DebugUtil
import com.vallavel.alliance.ui.fragments.base.BaseDebugScreenFragment
import com.google.firebase.crashlytics.FirebaseCrashlytics
import io.sentry.Sentry

/**
 * A simple [BaseDebugScreenFragment] that will have preferences related to logging
 * available to toggle on/off, and other related settings
 */
class LoggingDebugFragment : BaseDebugScreenFragment(), SharedPreferences.OnSharedPreferenceChangeListener {

    override fun getPreferenceXmlResId(): Int =
        R.xml.logging_debug_preferences

    companion object {
        /**
         * When this key changes, its stored boolean decides between planting and uprooting the
         * Timber tree, and a missing value counts as false.
         */
        const val LOGGING_ENABLED = "preference_logging_enabled"

        /**
         * Keys of click-only preferences. Each must match a key in the XML; otherwise
         * findPreference returns null and that listener is skipped without notice.
         */
        const val CRASHLYTICS_TEST = "preference_simulate_crashlytics_exception"
        const val SENTRY_TEST = "preference_simulate_sentry_exception"
        const val LOGZ_TEST_INFO = "preference_simulate_logz_info"
        const val LOGZ_TEST_ERROR = "preference_simulate_logz_error"

        @JvmStatic
        fun create(
                args: Bundle = Bundle()
        ): LoggingDebugFragment {
            return LoggingDebugFragment().apply {
                arguments = args
            }
        }
    }

    /**
     * Each listener returns true to mark the click as handled. The test exceptions are only built
     * and reported, never thrown, so the screen keeps running.
     */
    override fun setupClickablePreferences() {
        findPreference<Preference>(CRASHLYTICS_TEST)?.setOnPreferenceClickListener {
            FirebaseCrashlytics.getInstance().recordException(Exception("Crashlytics Test Exception"))

            true
        }

        findPreference<Preference>(SENTRY_TEST)?.setOnPreferenceClickListener {
            Sentry.captureException(Exception("Sentry Test Exception"))

            true
        }

        findPreference<Preference>(LOGZ_TEST_INFO)?.setOnPreferenceClickListener {
            LogStash.i("Test Remote Log (info)", this.javaClass.simpleName, "onPreferenceClick", extraData = mapOf("extras" to "Log Test"))

            true
        }

        findPreference<Preference>(LOGZ_TEST_ERROR)?.setOnPreferenceClickListener {
            LogStash.i("Test Remote Log (error)", this.javaClass.simpleName, "onPreferenceClick", extraData = mapOf("extras" to "Log Test"), throwable = Exception("Test Exception"))

            true
        }

        // The summary is set once here and refreshed in onSharedPreferenceChanged. The key string
        // is repeated inline, so it must match the XML and the listener branch.
        findPreference<ListPreference>("preference_app_debug_verbosity")?.apply {
            this.summary = "Current Minimum Log Level: ${DebugUtil.getCurrentLogLevelString()}"
        }
    }

    override fun onResume() {
        super.onResume()

        // activity is null when the fragment is detached, and then nothing is registered.
        // Registering here and unregistering in onPause keeps the two calls paired.
        activity?.let {
            PreferenceManager.getDefaultSharedPreferences(it).registerOnSharedPreferenceChangeListener(this)
        }
    }

    override fun onPause() {
        super.onPause()

        activity?.let {
            PreferenceManager.getDefaultSharedPreferences(it).unregisterOnSharedPreferenceChangeListener(this)
        }
    }

    /**
     * A null key matches neither branch and is ignored.
     */
    override fun onSharedPreferenceChanged(sharedPreferences: SharedPreferences, key: String?) {
        if (key == LOGGING_ENABLED) {
            if (sharedPreferences.getBoolean(LOGGING_ENABLED, false))
                CoreModule.plantTimberLoggingTree()
            else
                CoreModule.uprootTimberLoggingTree()
        } else if (key == "preference_app_debug_verbosity") {
            // Falls back to ERROR's level when the value is missing or stored as null, so
            // verbosityString is never null.
            val verbosityString = sharedPreferences.getString("preference_app_debug_verbosity", LoggingVerbosity.ERROR.level) ?: LoggingVerbosity.ERROR.level

            // The log level is pushed out first so the summary below reads the updated
            // DebugUtil.getCurrentLogLevelString().
            DebugUtil.updateLoggingVerbosityIfNeededToFirestore(verbosityString)

            preferenceScreen.findPreference<ListPreference>("preference_app_debug_verbosity")?.apply {
                this.summary = "Current Minimum Log Level: ${DebugUtil.getCurrentLogLevelString()}"
            }
        }
    }
}
