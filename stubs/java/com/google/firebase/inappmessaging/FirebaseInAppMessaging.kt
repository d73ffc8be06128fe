// Stand-in for Firebase In-App Messaging (com.google.firebase:firebase-inappmessaging, not
// served): the members the app calls. Campaigns come from Firebase's servers, which are not here:
// they are kept in memory as addCampaign hands them in (a test or the start command does, as the
// server would). An event that triggers a campaign queues its message; queued messages wait while
// messages are suppressed or no display component is set, then go to the display component. What
// the display reports of a message (impression, click, dismissal) goes to the log.
package com.google.firebase.inappmessaging

import android.util.Log
import com.google.firebase.inappmessaging.model.InAppMessage

class FirebaseInAppMessaging private constructor() {

    private var messagesSuppressed = false
    private var displayComponent: FirebaseInAppMessagingDisplay? = null
    private val campaigns = mutableListOf<Pair<String, InAppMessage>>()
    private val waiting = mutableListOf<InAppMessage>()

    fun areMessagesSuppressed(): Boolean = messagesSuppressed

    fun setMessagesSuppressed(suppressed: Boolean) {
        messagesSuppressed = suppressed
        showWaiting()
    }

    fun setMessageDisplayComponent(display: FirebaseInAppMessagingDisplay?) {
        displayComponent = display
        showWaiting()
    }

    /** Queues the message of every campaign that [eventName] triggers. */
    fun triggerEvent(eventName: String) {
        waiting += campaigns.filter { it.first == eventName }.map { it.second }
        showWaiting()
    }

    /** A campaign as Firebase's server would hand it to the app: [message], shown when [triggerEvent] fires. */
    fun addCampaign(triggerEvent: String, message: InAppMessage) {
        // Firebase In-App Messaging has no addCampaign, since its campaigns come from its server;
        // here a campaign added twice queues its message twice per event.
        campaigns += triggerEvent to message
    }

    private fun showWaiting() {
        val display = displayComponent ?: return
        if (messagesSuppressed) return
        val messages = waiting.toList()
        waiting.clear()
        messages.forEach { message -> display.displayMessage(message, object : FirebaseInAppMessagingDisplayCallbacks {
            override fun impressionDetected() = report("impression", message)
            override fun messageClicked() = report("click", message)
            override fun messageDismissed() = report("dismissal", message)
        }) }
    }

    /** What the display reports of a message; Firebase's server, which would count it, is not here, so it goes to the log. */
    private fun report(what: String, message: InAppMessage) {
        Log.i("FirebaseInAppMessaging", "$what: ${message.title ?: message.data}")
    }

    companion object {
        private val instance = FirebaseInAppMessaging()

        @JvmStatic
        fun getInstance(): FirebaseInAppMessaging = instance
    }
}

interface FirebaseInAppMessagingDisplay {
    fun displayMessage(inAppMessage: InAppMessage, callbacks: FirebaseInAppMessagingDisplayCallbacks)
}

/**
 * Firebase's callbacks return a Task, take the dismiss type or the clicked action, and add
 * displayErrorEncountered; these take and return nothing.
 */
interface FirebaseInAppMessagingDisplayCallbacks {
    fun impressionDetected()
    fun messageClicked()
    fun messageDismissed()
}
