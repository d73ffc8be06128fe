/*
 * Sets up Firebase In-App Messaging for the app. The static init suppresses messages first, then
 * builds the provider and registers it under "firebase_inapp" and with
 * InAppMessageProviderManager. Messages stay suppressed until onRoutingAvailable lifts the
 * suppression. The constructor hooks the display into activity lifecycle callbacks so it can track
 * the current activity.
 */
package com.vallavel.alliance.sdks.firebaseinappmessages

import android.app.Application
import android.content.Context
import com.vallavel.alliance.sys.providers.InAppMessageProviderManager
import com.vallavel.alliance.sys.providers.ProviderManager
import com.vallavel.alliance.sys.providers.interfaces.ProviderBase
import com.vallavel.alliance.sys.providers.interfaces.messaging.IInAppMessageProvider
import com.google.firebase.inappmessaging.FirebaseInAppMessaging
import timber.log.Timber

class FirebaseInAppMessagesProvider(context: Context) : ProviderBase, IInAppMessageProvider {

    /**
     * Each provider has one display, which receives the lifecycle callbacks and shows the
     * messages.
     */
    private val display: AllianceMessageDisplay = AllianceMessageDisplay()

    /**
     * Registration happens only when the context is an Application; init passes
     * applicationContext, which on Android is normally the Application.
     */
    init {
        (context as? Application)?.registerActivityLifecycleCallbacks(display)
    }

    override fun onRoutingAvailable() {
        Timber.v("Firebase In App Message setMessagesSuppressed = false")
        // Once suppression is lifted, AllianceMessageDisplay's suppression check passes and
        // messages can be shown.
        FirebaseInAppMessaging.getInstance().setMessagesSuppressed(false)
        Timber.v(
            "Firebase In App Message areMessagesSuppressed: " +
                    "${FirebaseInAppMessaging.getInstance().areMessagesSuppressed()}"
        )
    }

    companion object {
        @JvmStatic
        fun init(context: Context) {
            Timber.v("Firebase In App Message setMessagesSuppressed = true")
            // Suppression is set before the provider exists, so no message is shown before
            // onRoutingAvailable.
            FirebaseInAppMessaging.getInstance().setMessagesSuppressed(true)
            Timber.v(
                "Firebase In App Message areMessagesSuppressed: " +
                        "${FirebaseInAppMessaging.getInstance().areMessagesSuppressed()}"
            )

            val provider = FirebaseInAppMessagesProvider(context.applicationContext)
            ProviderManager.addProviderWithKey("firebase_inapp", provider)
            InAppMessageProviderManager.registerProvider(provider)
        }
    }
}
