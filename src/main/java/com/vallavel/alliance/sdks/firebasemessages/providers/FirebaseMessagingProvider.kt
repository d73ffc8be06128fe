/*
 * Registers a Firebase Cloud Messaging provider with the app's provider registries and turns each
 * incoming remote message into a system notification. The companion's init builds one instance and
 * registers it under a provider key, under a deep-link key, and as a push receiver with priority
 * 500. It also registers a second deep-linkable that opens the debug screen. Incoming messages go
 * from onMessageReceived to sendNotification, which builds an activity intent from the message
 * data through getMessageIntent and posts it under a fixed notification id. onPostStartup fetches
 * the installation id and messaging token in the background and stores both through
 * UserPropertiesHelper, and onTokenRefresh stores later tokens the same way.
 */
package com.vallavel.alliance.sdks.firebasemessages.providers

import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.media.RingtoneManager
import android.net.Uri
import android.os.Bundle
import androidx.core.app.NotificationCompat
import com.vallavel.alliance.core.R
import com.vallavel.alliance.sdks.firebasemessages.ui.debug.FirebaseDebugScreenActivity
import com.vallavel.alliance.sys.bootstrap.CoreModule
import com.vallavel.alliance.sys.debug.base.data.DebugInfoPressAction
import com.vallavel.alliance.sys.debug.base.data.SdkInformation
import com.vallavel.alliance.sys.providers.FCMProviderManager
import com.vallavel.alliance.sys.providers.ProviderManager
import com.vallavel.alliance.sys.providers.ResourceProvider
import com.vallavel.alliance.sys.providers.UriProvider
import com.vallavel.alliance.sys.providers.interfaces.DeepLinkable
import com.vallavel.alliance.sys.providers.interfaces.IDebugLauncher
import com.vallavel.alliance.sys.providers.interfaces.IPayloadLauncher
import com.vallavel.alliance.sys.providers.interfaces.LaunchableSdkProvider
import com.vallavel.alliance.sys.providers.interfaces.messaging.NotificationChannelManager
import com.vallavel.alliance.sys.providers.interfaces.messaging.PushProvider
import com.vallavel.alliance.sys.user.helpers.UserPropertiesHelper
import com.vallavel.alliance.sys.util.NotificationUtil
import com.vallavel.alliance.sys.util.android.PackageUtils
import com.vallavel.alliance.ui.activities.splash.SplashComposeActivity
import com.google.firebase.installations.FirebaseInstallations
import com.google.firebase.messaging.FirebaseMessaging
import com.google.firebase.messaging.RemoteMessage
import java.net.URISyntaxException
import timber.log.Timber

/** Payload key holding the deep link URL. **/
const val PAYLOAD_DEEP_LINK_KEY = "deeplink"

/**
 * The constructor is private, so instances come only from the companion's init and create; only
 * init also registers the instance anywhere.
 */
public class FirebaseMessagingProvider private constructor(c: Context):
        LaunchableSdkProvider,
        IDebugLauncher,
        IPayloadLauncher,
        DeepLinkable,
        PushProvider {

    override var supportsInboxCount = false

    /** Context. **/
    private val mContext = c.applicationContext

    /** Notification channel manager. **/
    override var notificationChannelManager: NotificationChannelManager = FirebaseMessagingNotificationChannelManager(c.applicationContext)

    /** Flags our provider as the provider for push messaging. */
    override var isMainProvider = CoreModule.env.appParameters.pushProvider.equals("firebase")

    init {
        // Runs the main channel check as soon as the provider is built; sendNotification repeats
        // the same check right before every post.
        NotificationUtil.verifyMainChannelSetup(mContext)
    }

    // region PushProvider Callbacks
    /**
     * Called when the push provider system token is refreshed.
     */
    override fun onTokenRefresh(token: String) {
        // Stores the new token through the same helper that onPostStartup uses for the token it
        // fetches at startup.
        UserPropertiesHelper.updateFCMToken(token)
    }


    // region RemoteMessage Processing
    /**
     * Shows the received message as a notification and logs it.
     *
     * The message payload is handled in the sendNotification
     * method of this class.
     */
    override fun onMessageReceived(message: RemoteMessage) {
        Timber.v("onMessageReceived")
        // The notification is posted before the message is logged, so an exception while building
        // or posting it also skips the logging call.
        sendNotification(message)
        NotificationUtil.logNotificationFromRemoteMessage(message)
    }
    // endregion

    //region PermissionReceiver Callbacks

    override fun onPermissionsGranted(permissions: ArrayList<String>) {
        Timber.v("Not yet implemented - not sure if needed")
    }

    override fun handleDeepLink(context: Context?, uri: Uri, args: Bundle) {
        // The uri is not used: every deep link routed here is passed to launch with only its args.
        launch(context, args)
    }

    //endregion

    /**
     * Launches the SDK activity for this provider; currently only logs.
     */
    override fun launch(context: Context?, args: Bundle?) {
        Timber.v("Todo: Write Firebase Message Activity")
    }

    override fun getSdkInformation(): MutableList<SdkInformation> {
        val list = mutableListOf<SdkInformation>()
        // The single entry's press action is the component deep link "firebase-messaging-debug",
        // which init maps to loadDebugScreen.
        list.add(SdkInformation(
                "Firebase Messaging SDK",
                "23.3.1",
                null,
                DebugInfoPressAction.LAUNCH_SDK_DEBUG,
                UriProvider.createComponentDeeplink("firebase-messaging-debug").toString()))
        return list
    }

    override fun loadDebugScreen(context: Context?) {
        // Does nothing when context is null.
        context?.let { it.startActivity(Intent(it, FirebaseDebugScreenActivity::class.java)) }
    }

    override fun canHandlePayload(payload: Bundle?): Boolean {
        // Returns true for any non-null bundle that has the deep link key, even if its value is
        // null, and false for a null bundle.
        payload?.let {
            return it.containsKey(PAYLOAD_DEEP_LINK_KEY)
        }
        return false
    }

    override fun launchSDKActivityWithPayload(context: Context, payload: Bundle?) {
        // Logging and launch happen only when the deep link value is a non-null string, so a
        // payload that passed canHandlePayload with a null value does nothing here.
        payload?.let { bundle ->
            bundle.getString(PAYLOAD_DEEP_LINK_KEY)?.let {
                NotificationUtil.logNotificationFromBundle(bundle)
                PackageUtils.safeLaunchUrl(context, it, true)
            }
        }
    }

    /**
     * Create and show a simple notification containing the received FCM message.
     */
    private fun sendNotification(messageBody: RemoteMessage) {
        val intent = getMessageIntent(messageBody)
        // Adds CLEAR_TOP to whichever intent getMessageIntent returned, the view intent or the
        // splash intent.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
        // Request code 0 with FLAG_ONE_SHOT and FLAG_UPDATE_CURRENT: each new notification's
        // PendingIntent carries the latest message's intent, and it can be fired only once.
        val pendingIntent = PendingIntent.getActivity(
                mContext, 0 /* Request code */, intent,
                PendingIntent.FLAG_ONE_SHOT or PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE)

        // Every message is posted to the channel id read from resources, whatever channel or topic
        // the message arrived on.
        val channelId = ResourceProvider.getString(R.string.default_notification_channel_id)
        val defaultSoundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION)
        val notificationBuilder = NotificationCompat.Builder(mContext, channelId)
                .setSmallIcon(R.drawable.ic_notification)
                .setContentTitle(messageBody.notification?.title ?: "FCM Message")
                .setContentText(messageBody.notification?.body ?: "")
                .setAutoCancel(true)
                .setSound(defaultSoundUri)
                .setContentIntent(pendingIntent)
        notificationBuilder.priority = NotificationCompat.PRIORITY_DEFAULT
                val notificationManager = mContext.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        NotificationUtil.verifyMainChannelSetup(mContext)
        // The notification id is always 0, so each new message replaces the one shown before it
        // instead of adding another.
        notificationManager.notify(0 /* ID of notification */, notificationBuilder.build())
    }

    /**
     * Create the activity Intent for the message: a view Intent for its deep link, otherwise the
     * splash screen, with the message data added as extras.
     **/
    private fun getMessageIntent(message: RemoteMessage): Intent {
        var intent: Intent
        try {
            // If the data has the deep link key, the message becomes an ACTION_VIEW intent on that
            // URL; otherwise it opens the splash activity.
            if (message.data[PAYLOAD_DEEP_LINK_KEY] != null) {
                intent = Intent(Intent.ACTION_VIEW, Uri.parse(message.data[PAYLOAD_DEEP_LINK_KEY]!!))
            } else {
                intent = Intent(mContext, SplashComposeActivity::class.java)
            }
        } catch (e: URISyntaxException) {
            intent = Intent(mContext, SplashComposeActivity::class.java)
        }
        // Every data entry, the deep link included, is copied as a string extra. For example, data
        // {deeplink: x, id: 7} gives a view intent for x with extras deeplink=x and id=7.
        for (key: String in message.data.keys) {
            intent.putExtra(key, message.data[key])
        }
        return intent
    }

    // Firebase messages are always handled.
    override fun canHandleMessage(message: RemoteMessage): Boolean = true

    companion object {
        @JvmStatic
        public fun init(context: Context) {
            // Builds one instance and shares it across all three registrations below, so the
            // provider key, the deep link and the push receiver all reach the same object.
            val provider = FirebaseMessagingProvider(context)
            ProviderManager.addProviderWithKey("firebase_messaging", provider)
            ProviderManager.registerDeepLinkable("messaging_inbox", provider)
            FCMProviderManager.registerReceiverWithPriority(500, provider)

            // The debug deep link gets its own small DeepLinkable, because the provider's own
            // handleDeepLink only calls launch.
            ProviderManager.registerDeepLinkable("firebase-messaging-debug", object : DeepLinkable {
                override fun handleDeepLink(context: Context?, uri: Uri, args: Bundle) {
                    provider.loadDebugScreen(context)
                }
            })
        }

        @JvmStatic
        fun onPostStartup(context: Context) {
            // Runs in the background; the installation id is stored only on success, and a failure
            // is only logged.
            FirebaseInstallations.getInstance().id.addOnCompleteListener {
                if (it.isSuccessful) {
                    val id = it.result
                    UserPropertiesHelper.updateInstallationId(id)
                    Timber.v("FCM Id: $id")
                } else {
                    Timber.v("Unable to get firebase installation id")
                }

            }

            FirebaseMessaging.getInstance().token.addOnCompleteListener {
                // A failed token fetch ends here with no log and no stored token; a later
                // onTokenRefresh can still supply one.
                if (!it.isSuccessful) {
                    return@addOnCompleteListener
                }
                val token: String = it.result
                UserPropertiesHelper.updateFCMToken(token)
                Timber.v("FCM Token received")
            }
        }

        @JvmStatic
        fun create(context: Context) = FirebaseMessagingProvider(context)
    }
}
