/*
 * Reads boolean routing flags from a deeplink's query string; isModalDeeplink prefers
 * show_in_modal and falls back to forceClicksOutOfApp, and both log opaque URIs, whose query can't
 * be read, to Crashlytics and return false.
 */
@file:JvmName("UriProviderKt")

package com.vallavel.alliance.sys.providers

import android.net.Uri
import com.google.firebase.crashlytics.FirebaseCrashlytics

fun Uri.forceClicksOutOfApp(): Boolean {
    return try {
        // A missing parameter gives false; toBoolean accepts only "true" in any letter case, so
        // "1" or "yes" also give false.
        this.getQueryParameter("force_clicks_out_of_app")?.toBoolean() ?: false
    } catch (e: UnsupportedOperationException) {
        FirebaseCrashlytics.getInstance().log("Unsupported URI: $this")
        FirebaseCrashlytics.getInstance().recordException(e)
        false
    }
}

/**
 * show_in_modal defaults to force_clicks_out_of_app
 */
fun Uri.isModalDeeplink(): Boolean {
    return try {
        val showInModal = this.getQueryParameter("show_in_modal")

        if (showInModal != null) {
            showInModal.toBoolean()
        } else {
            this.forceClicksOutOfApp()
        }
    } catch (e: UnsupportedOperationException) {
        FirebaseCrashlytics.getInstance().log("Unsupported URI: $this")
        FirebaseCrashlytics.getInstance().recordException(e)
        false
    }
}
