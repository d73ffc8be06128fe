// Stand-in for Firebase In-App Messaging Display (firebase-inappmessaging-display, not served):
// the renderer of campaign messages. Campaign layouts come with the campaigns from Firebase's
// servers, so this one draws nothing.
package com.google.firebase.inappmessaging.display

import android.app.Activity
import com.google.firebase.inappmessaging.FirebaseInAppMessagingDisplayCallbacks
import com.google.firebase.inappmessaging.model.InAppMessage

class FirebaseInAppMessagingDisplay private constructor() {

    fun testMessage(activity: Activity, inAppMessage: InAppMessage, callbacks: FirebaseInAppMessagingDisplayCallbacks) {}

    companion object {
        private val instance = FirebaseInAppMessagingDisplay()

        @JvmStatic
        fun getInstance(): FirebaseInAppMessagingDisplay = instance
    }
}
