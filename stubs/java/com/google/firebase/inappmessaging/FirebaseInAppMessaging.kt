// Stand-in for Firebase In-App Messaging (com.google.firebase:firebase-inappmessaging, not
// served): the members the app calls. Campaigns come from Firebase's servers, which are not here,
// so no event ever matches a campaign and no message reaches the display component.
package com.google.firebase.inappmessaging

import com.google.firebase.inappmessaging.model.InAppMessage

class FirebaseInAppMessaging private constructor() {

    private var messagesSuppressed = false
    private var displayComponent: FirebaseInAppMessagingDisplay? = null

    fun areMessagesSuppressed(): Boolean = messagesSuppressed

    fun setMessagesSuppressed(suppressed: Boolean) {
        messagesSuppressed = suppressed
    }

    fun setMessageDisplayComponent(display: FirebaseInAppMessagingDisplay?) {
        displayComponent = display
    }

    /** Looks for campaigns triggered by [eventName]: there are none without the server. */
    fun triggerEvent(eventName: String) {}

    companion object {
        private val instance = FirebaseInAppMessaging()

        @JvmStatic
        fun getInstance(): FirebaseInAppMessaging = instance
    }
}

interface FirebaseInAppMessagingDisplay {
    fun displayMessage(inAppMessage: InAppMessage, callbacks: FirebaseInAppMessagingDisplayCallbacks)
}

interface FirebaseInAppMessagingDisplayCallbacks {
    fun impressionDetected()
}
