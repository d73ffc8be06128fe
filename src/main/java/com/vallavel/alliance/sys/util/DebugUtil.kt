/*
 * Holds the app's debug flag and remote logging verbosity in memory, mirrored in preferences.
 * loadState should run first: it reads both values, pushes the verbosity into LogStash and turns
 * debug mode off once 24 hours have passed since it was enabled. toggle flips the flag and
 * restarts that window. The two update methods change the verbosity from or toward Firestore, and
 * each passes the new level to LogStash.
 */
package com.vallavel.alliance.sys.util

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import com.vallavel.alliance.sys.debug.logging.LoggingDebugActivity
import com.vallavel.alliance.sys.logging.LogStash
import com.vallavel.alliance.sys.logging.LoggingVerbosity
import com.vallavel.alliance.sys.providers.ProviderManager
import com.vallavel.alliance.sys.providers.interfaces.DeepLinkable
import com.vallavel.alliance.sys.user.helpers.AppPropertiesHelper
import timber.log.Timber

object DebugUtil {
    /**
     * Cached copy of the preference, kept current only by loadState and toggle.
     */
    private var isDebug = false
    /**
     * Stays ERROR until loadState reads the stored level.
     */
    private var remoteLogLevel = LoggingVerbosity.ERROR
    /**
     * 24 × 60 × 60 × 1000 = 86,400,000 ms.
     */
    private const val DEBUG_TIMEOUT = 24 * 60 * 60 * 1000 // 24 hours

    // Initial state loading
    fun loadState() {
        isDebug = PreferenceUtil.getBoolean("preference_app_enable_debug", false)
        remoteLogLevel =
            LoggingVerbosity.valueFromString(
                PreferenceUtil.getString(
                    "preference_app_debug_verbosity",
                    LoggingVerbosity.ERROR.level
                )
            )

        LogStash.setRemoteLoggingLevel(remoteLogLevel)

        // Example: with debug enabled at time T, any load after T + 86,400,000 ms turns it off. A
        // missing timestamp defaults to 0, so an enabled flag with no timestamp expires on the
        // first load.
        if (isDebug && System.currentTimeMillis() > (PreferenceUtil.getLong("preference_app_enable_debug_timestamp", 0L) + DEBUG_TIMEOUT)) {
            PreferenceUtil.put("preference_app_enable_debug", false)
            // Records when debug was turned off; toggle overwrites this timestamp when debug is
            // next enabled.
            PreferenceUtil.put("preference_app_enable_debug_timestamp", System.currentTimeMillis())
            isDebug = false
        }
    }

    // State toggle
    fun toggle() {
        // Reads the stored preference rather than the cached field, so the flip starts from the
        // persisted state even before loadState has run.
        if (PreferenceUtil.getBoolean("preference_app_enable_debug", false)) {
            PreferenceUtil.put("preference_app_enable_debug", false)
            isDebug = false
        } else {
            PreferenceUtil.put("preference_app_enable_debug", true)
            // This timestamp starts the 24-hour window that loadState checks.
            PreferenceUtil.put("preference_app_enable_debug_timestamp", System.currentTimeMillis())
            isDebug = true
        }
    }

    fun getCurrentLogLevelInt(): Int {
        return remoteLogLevel.levelInt
    }

    fun getCurrentLogLevelString(): String {
        return remoteLogLevel.level
    }

    fun updateLoggingVerbosityIfNeededFromFirestore(remoteVerbosity: String) {
        val remoteLoggingVerbosity = LoggingVerbosity.valueFromString(remoteVerbosity)
        // Only a changed level is persisted and pushed to LogStash, so repeated identical remote
        // values cause no writes.
        if (remoteLoggingVerbosity != remoteLogLevel) {
            Timber.i("Updating Logging Verbosity to ${remoteLoggingVerbosity.level}")
            PreferenceUtil.put("preference_app_debug_verbosity", remoteLoggingVerbosity.level)
            remoteLogLevel = remoteLoggingVerbosity
            LogStash.setRemoteLoggingLevel(remoteLogLevel)
        }
    }

    fun updateLoggingVerbosityIfNeededToFirestore(verbosity: String) {
        // Applies the level without comparing it to the current one, then forwards it through
        // AppPropertiesHelper.
        remoteLogLevel = LoggingVerbosity.valueFromString(verbosity)
        AppPropertiesHelper.updateDebugVerbosity(LoggingVerbosity.valueFromString(verbosity))
        LogStash.setRemoteLoggingLevel(remoteLogLevel)
    }

    // State getter
    fun isDebug() = isDebug

    // Deep link
    fun registerLoggingDebugScreen() {
        // The check stops repeated calls from registering the link twice; the handler does nothing
        // when the context is null.
        if (!ProviderManager.hasDeepLinkable("logging-debug")) {
            ProviderManager.registerDeepLinkable("logging-debug", object : DeepLinkable {
                override fun handleDeepLink(context: Context?, uri: Uri, args: Bundle) {
                    context?.startActivity(Intent(context, LoggingDebugActivity::class.java))
                }
            })
        }
    }
}
