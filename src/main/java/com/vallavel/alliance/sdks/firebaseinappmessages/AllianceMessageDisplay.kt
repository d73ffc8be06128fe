/*
 * Shows Firebase In-App Messaging messages in a custom way. A message whose data has a "link" key
 * opens that link; any other message goes to the library's standard display. Lifecycle callbacks
 * keep track of the resumed activity, and displayMessage does nothing while messages are
 * suppressed.
 */
package com.vallavel.alliance.sdks.firebaseinappmessages

import android.app.Activity
import com.vallavel.alliance.sys.util.android.PackageUtils
import com.google.firebase.inappmessaging.FirebaseInAppMessaging
import com.google.firebase.inappmessaging.FirebaseInAppMessagingDisplayCallbacks
import com.google.firebase.inappmessaging.display.FirebaseInAppMessagingDisplay
import com.google.firebase.inappmessaging.display.internal.FirebaseInAppMessagingDisplayImpl
import com.google.firebase.inappmessaging.model.InAppMessage
import timber.log.Timber

class AllianceMessageDisplay: FirebaseInAppMessagingDisplayImpl() {
    /**
     * Holds the activity from resume until pause and is null otherwise; while it is null, messages
     * without a link are dropped.
     */
    private var currentActivity: Activity? = null

    override fun displayMessage(
        inAppMessage: InAppMessage, callbacks: FirebaseInAppMessagingDisplayCallbacks
    ) {
        Timber.i("Firebase In App Message displayMessage triggered")

        // Checked on every call, so it picks up the provider's suppress and unsuppress calls.
        val messagesSuppressed = FirebaseInAppMessaging.getInstance().areMessagesSuppressed()

        if (messagesSuppressed) {
            Timber.i("Firebase In App Message displayMessage suppressed")
            return
        }

        val instance = FirebaseInAppMessagingDisplay.getInstance()
        // Null data or null keys count as no link.
        val containsLink: Boolean = inAppMessage.data?.keys?.contains("link") ?: false
        if (containsLink) {
            Timber.i("Firebase In App Message contains: link")
            Timber.d("Firebase In App Message link: ${inAppMessage.data?.get("link")}")
            // The impression is reported before the URL is launched; no other callback is sent for
            // link messages.
            callbacks.impressionDetected()
            PackageUtils.safeLaunchUrl(currentActivity, inAppMessage.data?.get("link"))
        } else {
            currentActivity?.let {
                Timber.i("Firebase In App Message testMessage triggered")
                instance.testMessage(it, inAppMessage, callbacks)
            }
        }
    }

    override fun onActivityResumed(activity: Activity) {
        super.onActivityResumed(activity)
        // Runs on every resume, so this object is set again as the display component each time an
        // activity comes to the foreground.
        FirebaseInAppMessaging.getInstance().setMessageDisplayComponent(this)
        currentActivity = activity
    }

    override fun onActivityPaused(activity: Activity) {
        super.onActivityPaused(activity)
        currentActivity = null
    }
}
