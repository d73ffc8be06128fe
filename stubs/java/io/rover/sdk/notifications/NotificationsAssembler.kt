// Stand-in for the Rover SDK (io.rover.sdk, not served): push notifications and the inbox. The
// inbox store is kept in memory on this device; a push whose data carries a "rover" entry (a JSON
// object with id, campaignId, title, body, attachmentUrl and tapBehavior) is added to it and shown
// as a system notification whose tap opens its link, or else the given inbox activity. Rover's
// server is not here: the push token is only kept.
package io.rover.sdk.notifications

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import io.rover.sdk.core.container.Assembler
import io.rover.sdk.core.container.Container
import io.rover.sdk.core.container.Scope
import io.rover.sdk.core.streams.Channel
import io.rover.sdk.core.streams.map
import io.rover.sdk.notifications.domain.Notification
import io.rover.sdk.notifications.domain.NotificationAttachment
import io.rover.sdk.notifications.ui.concerns.NotificationStoreInterface
import org.json.JSONObject
import io.rover.sdk.core.streams.Publisher
import java.util.Date

interface PushReceiverInterface {
    fun onTokenRefresh(token: String?)
    fun onMessageReceivedData(parameters: Map<String, String>)
}

class NotificationsAssembler(
    private val applicationContext: Context,
    private val notificationIconResource: Int,
    private val openNotificationAccessoryActivity: Intent,
    private val gcmToken: (tokenCallback: (String?) -> Unit) -> Unit
) : Assembler {

    override fun assemble(container: Container) {
        val store = Store()
        container.register(Scope.Singleton, NotificationStoreInterface::class.java) { _, _ -> store }
        container.register(Scope.Singleton, PushReceiverInterface::class.java) { _, _ -> PushReceiver(store) }
    }

    private class Store : NotificationStoreInterface {
        private var all = listOf<Notification>()
        private val shown = Channel<List<Notification>>(replay = true).also { it.send(emptyList()) }

        override fun notifications(): Publisher<List<Notification>> = shown.publisher()

        override fun unreadCount(): Publisher<Int> = notifications().map { list -> list.count { !it.isRead } }

        override fun mergeRetrievedNotifications(notifications: List<Notification>) = change { old ->
            val ids = notifications.map { it.id }.toSet()
            old.filter { it.id !in ids } + notifications
        }

        override fun delete(notification: Notification) = change { old ->
            old.map { if (it.id == notification.id) it.copy(isDeleted = true) else it }
        }

        private fun change(edit: (List<Notification>) -> List<Notification>) {
            val visible = synchronized(this) {
                all = edit(all).sortedByDescending { it.deliveredAt }
                all.filter { !it.isDeleted }
            }
            shown.send(visible)
        }
    }

    private inner class PushReceiver(private val store: Store) : PushReceiverInterface {
        var token: String? = null

        override fun onTokenRefresh(token: String?) {
            this.token = token
        }

        override fun onMessageReceivedData(parameters: Map<String, String>) {
            val json = parameters["rover"]?.let { JSONObject(it) } ?: return
            val notification = Notification(
                id = json.optString("id").ifEmpty { System.currentTimeMillis().toString() },
                campaignId = json.optString("campaignId").ifEmpty { null },
                title = json.optString("title").ifEmpty { null },
                body = json.optString("body").ifEmpty { null },
                attachment = json.optString("attachmentUrl").ifEmpty { null }?.let { NotificationAttachment(it) },
                tapBehavior = json.optString("tapBehavior"),
                isRead = false,
                isDeleted = false,
                deliveredAt = Date()
            )
            store.mergeRetrievedNotifications(listOf(notification))
            show(notification)
        }

        private fun show(notification: Notification) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)
                applicationContext.getSystemService(NotificationManager::class.java)
                    .createNotificationChannel(NotificationChannel(CHANNEL, "Notifications", NotificationManager.IMPORTANCE_DEFAULT))
            val open = if (notification.tapBehavior.isBlank()) Intent(openNotificationAccessoryActivity)
                else Intent(Intent.ACTION_VIEW, Uri.parse(notification.tapBehavior)).setPackage(applicationContext.packageName)
            val tap = PendingIntent.getActivity(applicationContext, notification.id.hashCode(),
                open.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK), PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT)
            NotificationManagerCompat.from(applicationContext).notify(notification.id, 0,
                NotificationCompat.Builder(applicationContext, CHANNEL)
                    .setSmallIcon(notificationIconResource)
                    .setContentTitle(notification.title)
                    .setContentText(notification.body)
                    .setContentIntent(tap)
                    .setAutoCancel(true)
                    .build())
        }
    }

    private companion object {
        const val CHANNEL = "rover"
    }
}
