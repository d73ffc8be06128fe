// Stand-in for Firebase In-App Messaging Display (firebase-inappmessaging-display, not served):
// the renderer of campaign messages. testMessage shows a message plainly over the activity: a
// dimmed screen with a card of its title, body and button. The button reports a click, a tap
// beside the card a dismissal; either takes the message away. Until then the message stays with
// the activity in front, shown again on the next one when the app moves on.
package com.google.firebase.inappmessaging.display

import android.app.Activity
import android.app.Application
import android.graphics.Color
import android.graphics.Typeface
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.widget.Button
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import com.google.firebase.inappmessaging.FirebaseInAppMessagingDisplayCallbacks
import com.google.firebase.inappmessaging.model.InAppMessage

/**
 * Firebase's class extends FirebaseInAppMessagingDisplayImpl; this one implements only the
 * lifecycle callbacks, so it cannot be given to setMessageDisplayComponent and shows messages only
 * through testMessage.
 */
class FirebaseInAppMessagingDisplay private constructor() : Application.ActivityLifecycleCallbacks {

    private var message: Pair<InAppMessage, FirebaseInAppMessagingDisplayCallbacks>? = null
    private var screen: View? = null
    private var followed: Application? = null

    fun testMessage(activity: Activity, inAppMessage: InAppMessage, callbacks: FirebaseInAppMessagingDisplayCallbacks) {
        // Lifecycle callbacks are registered only at the first testMessage for an application;
        // Firebase's display registers them as the app starts.
        if (followed !== activity.application) activity.application.registerActivityLifecycleCallbacks(this).also { followed = activity.application }
        hide()
        message = inAppMessage to callbacks
        show(activity)
        callbacks.impressionDetected()
    }

    private fun show(activity: Activity) {
        val (inAppMessage, callbacks) = message ?: return
        val card = LinearLayout(activity).apply {
            orientation = LinearLayout.VERTICAL
            setBackgroundColor(Color.WHITE)
            setPadding(48, 48, 48, 48)
            isClickable = true
        }
        inAppMessage.title?.let { card.addView(TextView(activity).apply { text = it; textSize = 20f; setTypeface(null, Typeface.BOLD); setTextColor(Color.BLACK) }) }
        inAppMessage.body?.let { card.addView(TextView(activity).apply { text = it; textSize = 16f; setTextColor(Color.DKGRAY); setPadding(0, 24, 0, 24) }) }
        inAppMessage.button?.let { card.addView(Button(activity).apply { text = it; setOnClickListener { close(); callbacks.messageClicked() } }) }
        screen = FrameLayout(activity).apply {
            setBackgroundColor(0x99000000.toInt())
            elevation = 100f
            setOnClickListener { close(); callbacks.messageDismissed() }
            addView(card, FrameLayout.LayoutParams(MATCH_PARENT, WRAP_CONTENT, Gravity.CENTER).apply { setMargins(64, 0, 64, 0) })
        }
        activity.findViewById<ViewGroup>(android.R.id.content).addView(screen, MATCH_PARENT, MATCH_PARENT)
    }

    private fun hide() {
        screen?.let { (it.parent as? ViewGroup)?.removeView(it) }
        screen = null
    }

    private fun close() {
        hide()
        message = null
    }

    override fun onActivityResumed(activity: Activity) {
        if (screen == null) show(activity)
    }

    override fun onActivityPaused(activity: Activity) = hide()
    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}
    override fun onActivityStarted(activity: Activity) {}
    override fun onActivityStopped(activity: Activity) {}
    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
    override fun onActivityDestroyed(activity: Activity) {}

    companion object {
        private val instance = FirebaseInAppMessagingDisplay()

        @JvmStatic
        fun getInstance(): FirebaseInAppMessagingDisplay = instance
    }
}
