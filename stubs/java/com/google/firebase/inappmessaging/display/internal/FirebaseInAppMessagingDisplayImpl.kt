// Stand-in for the base display class of Firebase In-App Messaging Display
// (firebase-inappmessaging-display, not served): an activity-lifecycle listener that can be set
// as the display component; it shows nothing itself.
package com.google.firebase.inappmessaging.display.internal

import android.app.Activity
import android.app.Application
import android.os.Bundle
import com.google.firebase.inappmessaging.FirebaseInAppMessagingDisplay
import com.google.firebase.inappmessaging.FirebaseInAppMessagingDisplayCallbacks
import com.google.firebase.inappmessaging.model.InAppMessage

open class FirebaseInAppMessagingDisplayImpl : FirebaseInAppMessagingDisplay, Application.ActivityLifecycleCallbacks {
    override fun displayMessage(inAppMessage: InAppMessage, callbacks: FirebaseInAppMessagingDisplayCallbacks) {}
    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}
    override fun onActivityStarted(activity: Activity) {}
    override fun onActivityResumed(activity: Activity) {}
    override fun onActivityPaused(activity: Activity) {}
    override fun onActivityStopped(activity: Activity) {}
    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
    override fun onActivityDestroyed(activity: Activity) {}
}
