/*
 * Connects the Rover push, inbox and Judo experience SDK to the app's provider framework.
 * Constructing a provider initializes Rover, starts its analytics, subscribes to Rover's tracked
 * events and creates a JudoProvider. init registers one instance as the "rover" SDK provider, as a
 * deep-link handler for several hosts, and as an FCM receiver. onPostStartup must run after init
 * because it looks that instance up again by key. Almost every operation resolves a service from
 * Rover.failableShared and does nothing when that is null. mConsentStatus is shared between
 * updateSDKConsent, which writes it, and the privacy observer, which reports it.
 */
package com.vallavel.alliance.sdks.rover.providers

import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Bundle

import com.vallavel.alliance.data.models.extras.InboxMessage
import com.vallavel.alliance.sdks.judo.providers.JudoProvider
import com.vallavel.alliance.sdks.judo.ui.JudoDebugScreenActivity
import com.vallavel.alliance.sdks.rover.ui.NotificationCenterActivity
import com.vallavel.alliance.sdks.rover.util.RoverHelper
import com.vallavel.alliance.sdks.rover.util.toInboxMessages
import com.vallavel.alliance.sys.bootstrap.CoreModule
import com.vallavel.alliance.sys.debug.base.data.DebugInfoPressAction
import com.vallavel.alliance.sys.debug.base.data.SdkInformation
import com.vallavel.alliance.sys.extensions.dispatchMainThread
import com.vallavel.alliance.sys.logging.LogStash
import com.vallavel.alliance.sys.privacy.interfaces.PrivacySettingObserver
import com.vallavel.alliance.sys.privacy.util.AlliancePrivacyUtil
import com.vallavel.alliance.sys.providers.FCMProviderManager
import com.vallavel.alliance.sys.providers.ProviderManager
import com.vallavel.alliance.sys.providers.UriProvider
import com.vallavel.alliance.sys.providers.interfaces.DeepLinkable
import com.vallavel.alliance.sys.providers.interfaces.IDebugLauncher
import com.vallavel.alliance.sys.providers.interfaces.LaunchableSdkProvider
import com.vallavel.alliance.sys.providers.interfaces.TicketingCredentialManager
import com.vallavel.alliance.sys.providers.interfaces.UserAttributeProvider
import com.vallavel.alliance.sys.providers.interfaces.messaging.ITicketingCredentialManager
import com.vallavel.alliance.sys.providers.interfaces.messaging.IUserAttributeManager
import com.vallavel.alliance.sys.providers.interfaces.messaging.NotificationChannelManager
import com.vallavel.alliance.sys.providers.interfaces.messaging.PushProvider
import com.vallavel.alliance.sys.redux.actions.NotificationOpenedAnalyticsAction
import com.vallavel.alliance.sys.user.helpers.UserPropertiesHelper
import com.vallavel.alliance.sys.util.android.PackageUtils
import com.google.firebase.messaging.RemoteMessage

import io.rover.sdk.core.Core
import io.rover.sdk.core.Rover
import io.rover.sdk.core.events.EventQueueServiceInterface
import io.rover.sdk.core.permissions.PermissionsNotifierInterface
import io.rover.sdk.core.privacy.PrivacyService
import io.rover.sdk.core.streams.doOnError
import io.rover.sdk.core.streams.first
import io.rover.sdk.core.streams.map
import io.rover.sdk.core.streams.subscribe
import io.rover.sdk.notifications.PushReceiverInterface
import io.rover.sdk.notifications.domain.Notification
import io.rover.sdk.notifications.ui.concerns.NotificationStoreInterface

import java.io.IOException

import kotlin.coroutines.resume

import kotlinx.coroutines.suspendCancellableCoroutine

import timber.log.Timber

/**
 * The constructor is private, so instances come only from init, which also registers them, or from
 * create, which does not.
 */
class RoverProvider @Throws(PackageManager.NameNotFoundException::class, IOException::class) private constructor(c: Context) :
    PushProvider, LaunchableSdkProvider,
    DeepLinkable, IDebugLauncher, ITicketingCredentialManager, IUserAttributeManager {

    /**
     * Holds the application context, so the provider does not keep an Activity alive.
     */
    private val mContext: Context = c.applicationContext

    /**
     * Starts as the Default mode name and changes only in updateSDKConsent.
     */
    private var mConsentStatus: String = PrivacyService.TrackingMode.Default.name
    /**
     * True only when the app parameters name "rover" as the push provider.
     */
    override var isMainProvider: Boolean = CoreModule.env.appParameters.pushProvider == "rover"
    override var userAttributeProvider: UserAttributeProvider? = RoverUserAttributeProvider()
    override var notificationChannelManager: NotificationChannelManager =
        RoverNotificationChannelManager(c.applicationContext)
    override var ticketingProvider: TicketingCredentialManager = RoverTicketingProvider()
    override var supportsInboxCount: Boolean = true

    var judoProvider: JudoProvider? = null

    companion object {
        @JvmStatic
        @Throws(PackageManager.NameNotFoundException::class, IOException::class)
        fun init(context: Context) {
            val provider = RoverProvider(context)

            // The "rover" key must match the lookup in onPostStartup. Otherwise that lookup finds
            // nothing and the push id and privacy observer are never set.
            ProviderManager.addSdkProvider("rover", provider)
            ProviderManager.registerDeepLinkable("rover_inbox", provider)
            ProviderManager.registerDeepLinkable("rover_clips", provider)
            ProviderManager.registerDeepLinkable("rover_deeplink_launcher", provider)
            ProviderManager.registerDeepLinkable("rover_modal", provider)
            // This host comes from configuration, not a fixed string. handleDeepLink matches it by
            // substring rather than by equality.
            ProviderManager.registerDeepLinkable(CoreModule.env.roverParameters.judoAssociatedDomain, provider)
            ProviderManager.registerDeepLinkable("rover-judo-debug", provider)

            // Priority 1 sets this receiver's order among FCM receivers. canHandleMessage decides
            // which messages it actually takes.
            FCMProviderManager.registerReceiverWithPriority(1, provider)
        }

        @JvmStatic
        fun onPostStartup(context: Context) {
            val sdkProvider = ProviderManager.getSdkProvider("rover")
            (sdkProvider as? RoverProvider)?.apply {
                userAttributeProvider?.getUUID()?.let { UserPropertiesHelper.updatePushId(it) }
                AlliancePrivacyUtil.registerObserverForPrivacyGUIDUpdates(
                    "rover",
                    mPrivacySettingObserver
                )
            }
        }

        @JvmStatic
        @Throws(PackageManager.NameNotFoundException::class, IOException::class)
        fun create(context: Context): RoverProvider {
            // Returns an instance that is not registered for deep links, FCM or privacy updates.
            return RoverProvider(context)
        }
    }

    /**
     * Bridges the app's privacy settings to Rover. Changes go to updateSDKConsent, and status
     * queries read the last mode stored in mConsentStatus.
     */
    private val mPrivacySettingObserver = object : PrivacySettingObserver {
        override fun onPrivacySettingChanged(status: Int) {
            updateSDKConsent(status)
        }

        override fun getCurrentSDKPrivacyStatus(): String {
            return this@RoverProvider.mConsentStatus
        }
    }

    init {
        // The HTTP cache is installed before Rover.initialize, so the setup that follows can use
        // it.
        Rover.installSaneGlobalHttpCache(mContext)

        Rover.initialize(
            *RoverHelper.getAssemblers(
                mContext
            )
        )
        RoverAnalyticsProvider.start()

        // Placed after Rover.initialize because it resolves its event stream from
        // Rover.failableShared.
        registerNotificationListener()
        judoProvider = JudoProvider(mContext)
    }

    override fun onTokenRefresh(token: String) {
        Rover.failableShared?.resolve(PushReceiverInterface::class.java)?.onTokenRefresh(token)
    }

    override fun onMessageReceived(message: RemoteMessage) {
        Rover.failableShared?.resolve(PushReceiverInterface::class.java)
            ?.onMessageReceivedData(message.data)
    }

    override fun onPermissionsGranted(permissions: ArrayList<String>) {
        // Forwards each permission separately. An empty list notifies nothing.
        for (p in permissions) {
            Rover.failableShared?.resolve(PermissionsNotifierInterface::class.java)?.permissionGranted(p)
        }
    }

    override fun handleDeepLink(context: Context?, uri: Uri, args: Bundle) {
        // A null context makes the whole deep link a no-op.
        context?.let { ctx ->
            if (uri.host.equals("rover-judo-debug", false)) {
                loadDebugScreen(ctx)
            } else if (uri.host.equals("rover_inbox", false)) {
                launchRoverInbox(ctx)
            } else if (uri.host.equals("rover_modal", false)) {
                judoProvider?.launchJudoWithModal(ctx, args)
            } else if (uri.host?.contains(CoreModule.env.roverParameters.judoAssociatedDomain, true) == true) {
                judoProvider?.launchJudoWithUri(ctx, uri)
            } else {
                judoProvider?.launchJudo(ctx, args)
            }
        }
    }

    override fun launch(context: Context?, args: Bundle?) {
        // The args are ignored; launching always opens the notification center.
        context?.let {
            launchRoverInbox(it)
        }
    }

    override fun getSdkInformation(): List<SdkInformation> {
        val list = mutableListOf<SdkInformation>()
        list.add(
            SdkInformation(
                "Rover Core SDK",
                "4.7.0",
                "io.rover.core",
                DebugInfoPressAction.LAUNCH_SDK_DEBUG,
                UriProvider.createComponentDeeplink("rover-judo-debug").toString()
            )
        )
        return list
    }

    override fun canHandleMessage(message: RemoteMessage): Boolean {
        // Only messages whose data map has a "rover" key are claimed. Other FCM messages are left
        // for other receivers.
        return message.data.containsKey("rover")
    }

    override fun loadDebugScreen(context: Context?) {
        context?.let {
            context.startActivity(Intent(context, JudoDebugScreenActivity::class.java))
        }
    }

    override fun getUnreadMessageCount(callback: (Int) -> Unit) {
        // Only the first emitted count is reported to the callback
        var returnedCount = false

        // Takes one emission from the unread-count stream. If Rover is unavailable, the callback
        // is never invoked.
        Rover.failableShared?.resolve(NotificationStoreInterface::class.java)?.unreadCount()?.first()
            ?.subscribe {
                if (!returnedCount) {
                    returnedCount = true
                    callback.invoke(it)
                }
            }

    }

    /**
     * Always completes with a list. Any failure gives an empty list instead of an exception.
     */
    override suspend fun getInboxMessages(): List<InboxMessage> =
        suspendCancellableCoroutine { continuation ->
            Rover.failableShared?.resolve(NotificationStoreInterface::class.java)?.notifications()?.doOnError(
                {
                    // Errors resume with an empty list. The isActive checks stop a second resume
                    // after a value was already delivered, which would throw.
                    if (continuation.isActive) {
                        continuation.resume(arrayListOf())
                    }
                }
            )
                ?.subscribe {
                    val result = it.toInboxMessages()
                    if (continuation.isActive) {
                        continuation.resume(result)
                    } else {
                        Timber.w("getInboxMessages() - Already resumed")
                    }
                } ?: run {
                if (continuation.isActive) {
                    continuation.resume(arrayListOf())
                } else {
                    Timber.w("getInboxMessages() - Already resumed and returning null")
                }
            }
        }

    override fun markAllMessagesAsRead() {
        // Reads one snapshot of the notifications and keeps the unread ones. It writes back read
        // copies of them through mergeRetrievedNotifications. For example, with 3 notifications of
        // which 1 is unread, only that one copy is merged.
        Rover.failableShared?.resolve(NotificationStoreInterface::class.java)?.notifications()?.first()
            ?.map { update -> update.filter { !it.isRead } }?.first()?.subscribe {
                Rover.failableShared?.resolve(NotificationStoreInterface::class.java)
                    ?.mergeRetrievedNotifications(it.map { notification ->
                        notification.copy(isRead = true)
                    })
            }
    }

    override fun deleteMessage(message: InboxMessage) {
        Rover.failableShared?.resolve(NotificationStoreInterface::class.java)?.let { notifRepo ->
            val roverMessage =
                notifRepo.notifications()?.first()
                    ?.map { update -> update.firstOrNull { it.id == message.id } }
            roverMessage?.subscribe {
                if (it != null) {
                    notifRepo.delete(it)
                }
            }
        }
    }

    override fun handleInboxMessageClicked(context: Context, message: InboxMessage) {
        // A null or empty deeplink makes a click do nothing.
        if (!message.deeplink.isNullOrEmpty()) {
            PackageUtils.safeLaunchUrl(context, message.deeplink)
        }
    }

    private fun launchRoverInbox(context: Context) {
        val intent = Intent(context, NotificationCenterActivity::class.java)
        context.startActivity(intent)
    }

    private fun updateSDKConsent(privacyStatus: Int) {
        LogStash.d(
            "Updating Consent Status for rover to $privacyStatus",
            "RoverProvider.kt",
            "updateSDKConsent",
            "OneTrust",
            "Consent Updated",
            "OneTrust"
        )
        // 0 selects Anonymized tracking; every other value, including 1, selects Default.
        // mConsentStatus is updated even when Rover is unavailable and no mode is applied to it.
        when (privacyStatus) {
            0 -> {
                Timber.d("OneTrust-Rover onPrivacyStatusChanged $privacyStatus = Anonymized")

                Rover.failableShared?.let {
                    Core.setTrackingMode(it, PrivacyService.TrackingMode.Anonymized)
                }
                mConsentStatus = PrivacyService.TrackingMode.Anonymized.name
            }

            1    -> {
                Timber.d("OneTrust-Rover onPrivacyStatusChanged $privacyStatus = Default")

                Rover.failableShared?.let { Core.setTrackingMode(it, PrivacyService.TrackingMode.Default) }
                mConsentStatus = PrivacyService.TrackingMode.Default.name
            }

            else -> {
                Timber.d("OneTrust-Rover onPrivacyStatusChanged $privacyStatus =  Default")

                Rover.failableShared?.let { Core.setTrackingMode(it, PrivacyService.TrackingMode.Default) }
                mConsentStatus = PrivacyService.TrackingMode.Default.name
            }
        }
    }

    private fun registerNotificationListener() {
        Rover.failableShared?.resolve(EventQueueServiceInterface::class.java)?.trackedEvents?.subscribe {
            // Reacts only to "Notification Opened" events. It reads the id from the event's
            // "notification" attribute map; a missing map gives a null id.
            if (it.name == "Notification Opened") {
                val id = (it.attributes["notification"] as? Map<*, *>)?.get("id")
                // Looks up the opened notification in one snapshot of the store. No match passes
                // null, so no analytics action is sent.
                Rover.failableShared?.resolve(NotificationStoreInterface::class.java)?.notifications()
                    ?.first()?.subscribe { update -> trackNotification(update.firstOrNull { it.id == id }) }
            }
        }
    }

    internal fun trackNotification(notification: Notification?) {
        // Dispatches the analytics action on the main thread, labelled as title and body joined by
        // " - ".
        notification?.let { notif ->
            CoreModule.mainStore.dispatchMainThread(
                NotificationOpenedAnalyticsAction(null, "${notif.title} - ${notif.body}")
            )
        }
    }
}
