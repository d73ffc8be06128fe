package com.vallavel.alliance.sys.util

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import androidx.appcompat.app.AlertDialog
import androidx.core.app.ActivityCompat
import com.vallavel.alliance.components.favoritepersona.PersonaPickerActivity
import com.vallavel.alliance.core.R
import com.vallavel.alliance.data.AppPersonaProvider
import com.vallavel.alliance.sys.bootstrap.CoreModule
import com.vallavel.alliance.sys.extensions.dispatchMainThread
import com.vallavel.alliance.sys.providers.ProviderManager
import com.vallavel.alliance.sys.providers.ResourceProvider
import com.vallavel.alliance.sys.redux.actions.InitialRoutingReady
import com.vallavel.alliance.sys.util.android.PackageUtils
import com.vallavel.alliance.sys.util.android.PermissionUtil
import java.util.LinkedList

/**
 * Onboarding related logic
 */
class OnboardingUtil private constructor() {
    private var mFlow: MutableList<String> = LinkedList()

    private var mSeenFlow: MutableList<String> = LinkedList()

    init {
        // The config is read once, when the instance is built; changes to onboarding_flow take
        // effect only after init() builds a new instance. A missing value, or one made only of
        // blanks, gives an empty flow.
        this.mFlow =
            AppPersonaProvider.getAppStoreRelease().component("app_config")
                ?.getStringConfigurationOrNull("onboarding_flow")?.split("|")?.filter { it.isNotBlank() }?.toMutableList() ?: LinkedList()
        loadState()
    }

    /**
     * Checks if the onboarding flow should be shown.
     *
     * The onboarding flow should be shown if:
     * - The user has not seen the onboarding screens before, OR
     * - The user has seen some, but there are still remaining screens to view.
     *
     * @return `true` if the onboarding flow should be shown, `false` otherwise.
     */
    fun shouldShowOnboarding(): Boolean {
        // The flag is read here but never written in this class. Until it is set, onboarding shows
        // even with no screens left, and once set, any screen added later to the configured flow
        // brings onboarding back.
        return !PreferenceUtil.getBoolean("has_user_seen_appintro", false) || hasRemainingScreens()
    }

    /**
     * Method used to prompt the user for permissions if neeed.
     *
     * @param context The current activity context.
     * @param permission The permission to request.
     * @param requestCode Optional request code to identify the permission request callback (defaults to 0).
     */
    fun requestPermission(context: Activity, permission: String, requestCode: Int = 0) =
        requestPermissions(context, arrayOf(permission), requestCode)

    /**
     * Method used to prompt the user for permissions if needed.
     *
     * @param context The current activity context.
     * @param permission The array of permissions to request.
     * @param requestCode Optional request code to identify the permission request callback (defaults to 0).
     */
    fun requestPermissions(context: Activity, permission: Array<String>, requestCode: Int = 0) {
        ActivityCompat.requestPermissions(context, permission, requestCode)
    }

    /**
     * Used to launch the in-app dialog for user to subscribe to notifications.
     * Updates the appropriate preferences based on the user choice.
     *
     * @param context The current activity context.
     * @param handler A callback to be invoked once the dialog is dismissed.
     */
    fun launchNotificationDialog(context: Activity, handler: () -> Unit) {
        AlertDialog.Builder(context)
            .setTitle(
                "Enable Notifications?"
            )
            .setMessage("Do you want to subscribe to notifications?")
            .setPositiveButton(
                "Subscribe"
            ) { _, _ ->
                updateNotification(
                    context, true
                )
            }
            .setNegativeButton("No") { _, _ ->
                updateNotification(
                    context, false
                )
            }
            .setCancelable(false)
            .setOnDismissListener { handler.invoke() }
            .show()
    }

    /**
     * Loads the persona picker activity.
     *
     * Starts the persona picker activity, marking it as launched from the app intro
     * and passing along the given onboarding flow, then finishes the current activity.
     *
     * @param context The current activity context.
     * @param flow The onboarding flow value passed to the picker.
     */
    fun loadPersonaPicker(context: Activity, flow: String) {
        val intent = Intent(context, PersonaPickerActivity::class.java)
        intent.putExtra("came_from_app_intro", true)
        intent.putExtra("onboarding_flow", flow)
        // The picker is started before finish() so the task never drops to an empty back stack
        // between activities.
        context.startActivity(intent)
        context.finish()
    }

    /**
     * Loads the initial persona for the user.
     *
     * This function retrieves the current persona and its initial deep link.
     * If no initial deep link is available, it uses the deep link of the first menu item.
     * It then dispatches the `InitialRoutingReady` action to the main store.
     * Finally, it launches an intent to view the deep link.
     *
     * @param context The current activity context.
     */
    fun loadInitialPersonaDeeplink(context: Activity) {
        AppPersonaProvider.getCurrentPersona {
            // first() throws NoSuchElementException when there is no initial deep link and the
            // menu is empty.
            val deeplinkString = it.initialDeepLink ?: it.menu.menuItems.first().deepLink
            // Routing is announced before the view intent is launched and this activity finishes;
            // both steps run inside the persona callback, not when this method returns.
            CoreModule.mainStore.dispatchMainThread(InitialRoutingReady())
            PackageUtils.safeLaunchIntent(context, Intent(Intent.ACTION_VIEW, Uri.parse(deeplinkString)))
            context.finish()
        }
    }

    /**
     * Used to record a screen that has been viewed.
     *
     * This function adds the screen to the `mSeenFlow` list and saves the updated
     * state. If the screen is already in the list, it is not added again.
     *
     * @param screen The screen that has been viewed, or null if no screen has been viewed.
     */
    fun saveScreenViewed(screen: String?) {
        // A null screen is ignored and nothing is persisted.
        screen?.let {
            addIfNew(it)
            saveState()
        }
    }

    /**
     * On API 33 and above, requests the notification permission if it is not granted yet.
     * Otherwise launches the in-app dialog for user to subscribe to notifications and
     * updates the appropriate preferences based on the user choice.
     *
     * @param context The current activity context.
     * @param requestCode Request code used for the permission request.
     * @param handler A callback to be invoked once the dialog is dismissed.
     */
    fun launchNotificationDialog(context: Activity, requestCode: Int, handler: () -> Unit) {
        // From API 33 notifications need the runtime POST_NOTIFICATIONS permission, so the system
        // prompt replaces the in-app dialog. When the prompt is shown the handler is not invoked and
        // no preference is written, so callers must finish from the permission callback.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            if (!PermissionUtil.checkPermission(context, "android.permission.POST_NOTIFICATIONS")) {
                requestPermission(context, "android.permission.POST_NOTIFICATIONS", requestCode)
            } else {
                updateNotification(context, true)
                handler.invoke()
            }
        } else {
            AlertDialog.Builder(context)
                .setTitle(ResourceProvider.getString(R.string.enable_notifications))
                .setMessage(ResourceProvider.getString(R.string.enable_notification_dialog))
                .setPositiveButton(
                    "Subscribe"
                ) { _, _ -> updateNotification(context, true) }
                .setNegativeButton("No") { _, _ -> updateNotification(context, false) }
                .setCancelable(false)
                .setOnDismissListener { handler.invoke() }
                .show()
        }
    }

    /**
     * Updates the notification preference and enables any notification channels.
     *
     * @param context The context in which the notification preference should be updated.
     * @param enabled Whether the notifications should be enabled or not.
     */
    fun updateNotification(context: Context, enabled: Boolean) {
        // Written with commit rather than apply so the choice is on disk before channels are
        // enabled and before the dialog's dismiss handler runs.
        PreferenceUtil.put(
            "preference_notifications_enabled", enabled, true
        )

        // PUSH_PROVIDER is a string resource, so the branch is fixed per build. Only the
        // "firebase" build creates the main channel and refreshes the locale topic; every provider
        // enables all channels, whatever the enabled value.
        when (context.getString(R.string.PUSH_PROVIDER)) {
            "firebase" -> {
                NotificationUtil.createMainNotificationChannel(context.applicationContext)
                ProviderManager.getMainNotificationProvider()?.notificationChannelManager?.enableAllNotificationChannels()
                NotificationUtil.updateLocaleLanguageCodeTopicIfNeeded()
            }
            else -> ProviderManager.getMainNotificationProvider()?.notificationChannelManager?.enableAllNotificationChannels()
        }
    }

    /**
     * Keeps the seen list free of duplicates, so the joined preference string does not grow on
     * repeat views.
     */
    private fun addIfNew(screen:String) {
        if (!mSeenFlow.contains(screen)) {
            mSeenFlow.add(screen)
        }
    }

    /**
     * returns a list of remaining screens that have not been viewed.
     *
     * @return The list of remaining screens.
     */
    fun getRemainingScreens(): List<String> {
        // Order comes from the configured flow, not from viewing order. With flow "a|b|c" and seen
        // "b", the result is [a, c]. A seen screen dropped from the config no longer counts.
        return mFlow.filter { !mSeenFlow.contains(it) }.filter { it.isNotBlank() }
    }

    /**
     * Names containing "|" would split into several entries when loaded again; blank names are
     * dropped on load.
     */
    private fun saveState() {
        PreferenceUtil.put(
            "user_seen_intro_screens", mSeenFlow.joinToString(separator = "|")
        )
    }

    private fun loadState() {
        // A missing key falls back to "", which splits to one blank entry and is filtered out,
        // leaving an empty list.
        mSeenFlow = PreferenceUtil.getString(
            "user_seen_intro_screens",
            ""
        )?.split("|")?.filter { it.isNotBlank() }?.toMutableList() ?: LinkedList()
    }

    /**
     * An empty configured flow means no screens remain, so the outcome rests on the intro flag
     * alone.
     */
    private fun hasRemainingScreens(): Boolean {
        return getRemainingScreens().isNotEmpty()
    }

    companion object {
        private lateinit var instance:OnboardingUtil

        /**
         * Initializes the OnboardingUtil instance.
         */
        @JvmStatic
        fun init() {
            // Replaces any existing instance, re-reading the config and the saved seen list.
            instance = OnboardingUtil()
        }

        /**
         * Returns the singleton instance of the OnboardingUtil.
         *
         * @return The OnboardingUtil instance.
         */
        @JvmStatic
        fun get(): OnboardingUtil {
            // Lazy creation that is not synchronized, so concurrent first calls may each build an
            // instance; one of them is kept.
            if (!::instance.isInitialized) instance = OnboardingUtil()
            return instance
        }
    }
}
