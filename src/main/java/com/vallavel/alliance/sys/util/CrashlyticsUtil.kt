/*
 * Wraps Crashlytics calls so an exception thrown by the SDK is caught and reported through
 * LogStash, or through Timber for the user id, instead of reaching the caller.
 */
package com.vallavel.alliance.sys.util

import com.vallavel.alliance.sys.logging.LogStash
import com.google.firebase.crashlytics.FirebaseCrashlytics
import timber.log.Timber

object CrashlyticsUtil {

    fun log(message: String) {
        try {
            FirebaseCrashlytics.getInstance().log(message)
        } catch (e: Exception) {
            // The failure report keeps the original message, so the text still reaches LogStash
            // when Crashlytics cannot record it.
            logCrashlyticsFailure(message, e)
        }
    }

    fun setKey(key: String, value: String) {
        try {
            FirebaseCrashlytics.getInstance().setCustomKey(key, value)
        } catch (e: Exception) {
            logCrashlyticsFailure("Failed to set key $key to $value", e)
        }
    }

    fun setIdentifier(identifier: String) {
        try {
            FirebaseCrashlytics.getInstance().setUserId(identifier)
        } catch (e: Exception) {
            Timber.e("Failed to set Crashlytics user identifier")
        }
    }

    private fun logCrashlyticsFailure(
        message: String = "",
        error: Throwable? = null
    ) {
        // Each failure is tagged with service and event names specific to Crashlytics.
        LogStash.e(message, service = "Crashlytics", event = "Crashlytics Failure", throwable = error)
    }
}
