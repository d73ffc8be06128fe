// Stand-in for the Rover SDK (io.rover.sdk, not served): the inbox. While attached it shows the
// store's notifications, one row each (the "notificationItemView" registered in Rover's container,
// or a plain row), or the "notificationListEmptyArea" view when there are none. A tap marks the
// notification read, tracks "Notification Opened" and opens its link.
package io.rover.sdk.notifications.ui

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import android.widget.ScrollView
import androidx.appcompat.app.AppCompatActivity
import io.rover.sdk.core.Rover
import io.rover.sdk.core.events.EventQueueServiceInterface
import io.rover.sdk.core.events.domain.Event
import io.rover.sdk.core.streams.subscribe
import io.rover.sdk.core.ui.concerns.BindableView
import io.rover.sdk.notifications.domain.Notification
import io.rover.sdk.notifications.ui.concerns.NotificationItemViewModelInterface
import io.rover.sdk.notifications.ui.concerns.NotificationStoreInterface
import io.rover.sdk.core.streams.Subscription

class InboxListView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    ScrollView(context, attrs, defStyleAttr) {

    private val rows = LinearLayout(context).apply { orientation = LinearLayout.VERTICAL }
    private var activity: AppCompatActivity? = null
    private var subscription: Subscription? = null

    init {
        addView(rows)
    }

    fun setActivity(activity: AppCompatActivity?) {
        this.activity = activity
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        subscription = Rover.failableShared?.resolve(NotificationStoreInterface::class.java)?.notifications()
            ?.subscribe({ list -> post { show(list) } })
    }

    override fun onDetachedFromWindow() {
        subscription?.cancel()
        subscription = null
        super.onDetachedFromWindow()
    }

    private fun show(notifications: List<Notification>) {
        rows.removeAllViews()
        val rover = Rover.failableShared
        if (notifications.isEmpty()) {
            rover?.resolve(View::class.java, "notificationListEmptyArea", context)?.let { rows.addView(it) }
            return
        }
        notifications.forEach { notification ->
            @Suppress("UNCHECKED_CAST")
            val row = (rover?.resolve(BindableView::class.java, "notificationItemView", context) ?: NotificationItemView(context))
                as BindableView<NotificationItemViewModelInterface>
            row.bind(object : NotificationItemViewModelInterface {
                override val notificationForDisplay = notification
            })
            (row as View).setOnClickListener { open(notification) }
            rows.addView(row)
        }
    }

    private fun open(notification: Notification) {
        val rover = Rover.failableShared ?: return
        rover.resolve(NotificationStoreInterface::class.java)?.mergeRetrievedNotifications(listOf(notification.copy(isRead = true)))
        rover.resolve(EventQueueServiceInterface::class.java)
            ?.trackEvent(Event("Notification Opened", mapOf("notification" to mapOf("id" to notification.id))))
        if (notification.tapBehavior.isNotBlank())
            (activity ?: context).startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(notification.tapBehavior)))
    }
}
