/*
 * Forwards app state to Firebase Analytics. start() registers a privacy observer and a
 * user-properties LiveData observer, and subscribes to four store slices, each filtered with
 * skipRepeats. Tracking and purchase states become event names and parameter maps through an
 * AnalyticsProvider and are logged. Auth state sets a logged-in user property. User-property maps
 * are turned into strings and pushed only when they differ from the last map sent. Privacy
 * callbacks switch collection and consent on or off and record the status that the observer
 * reports back.
 */
package com.vallavel.alliance.sys.providers.analytics

import androidx.core.os.bundleOf
import com.vallavel.alliance.sys.bootstrap.CoreModule
import com.vallavel.alliance.sys.extensions.getAsMap
import com.vallavel.alliance.sys.logging.LogStash
import com.vallavel.alliance.sys.privacy.interfaces.PrivacySettingObserver
import com.vallavel.alliance.sys.privacy.util.AlliancePrivacyUtil
import com.vallavel.alliance.sys.redux.state.AuthState
import com.vallavel.alliance.sys.redux.state.PurchaseState
import com.vallavel.alliance.sys.redux.state.TrackingEventType
import com.vallavel.alliance.sys.redux.state.TrackingState
import com.vallavel.alliance.sys.redux.state.UserState
import com.vallavel.alliance.sys.redux.state.UserStateAction
import com.vallavel.alliance.sys.user.UserProvider
import com.vallavel.alliance.sys.user.constants.UserKey
import com.vallavel.alliance.sys.user.helpers.UserPropertiesHelper
import com.google.firebase.analytics.FirebaseAnalytics
import org.rekotlin.BlockSubscriber
import timber.log.Timber
import java.lang.ref.WeakReference

object FirebaseAnalyticsProvider {
    private const val FILE = "FirebaseAnalyticsProvider.kt"
    private const val SERVICE = "Firebase Analytics"
    /**
     * Builds event names and parameter maps for logEvent and logPurchaseEvent; a null name from it
     * stops either path before anything is logged.
     */
    private val analytics = AnalyticsProvider()

    // Created on first use
    internal val firebaseAnalytics: FirebaseAnalytics by lazy {
        // Reads CoreModule.appContext on first access of firebaseAnalytics, so that context has to
        // be available by then.
        FirebaseAnalytics.getInstance(
            CoreModule.appContext
        )
    }

    /**
     * Holds GRANTED until a privacy callback arrives; only updateConsent changes it, and
     * getCurrentSDKPrivacyStatus reports its enum name.
     */
    private var mAnalyticsConsentStatus: FirebaseAnalytics.ConsentStatus =
        FirebaseAnalytics.ConsentStatus.GRANTED

    /**
     * Snapshot of the last map pushed as user properties. Because it starts empty, an empty
     * incoming map compares equal and is skipped.
     */
    private var mLastSeenUserAttributes: Map<String, Any?> = mutableMapOf<String, Any?>()

    private val authSubscriber = BlockSubscriber<AuthState> { state ->
        state ?: return@BlockSubscriber
        // The value is sent as the string "true" or "false", since Firebase user properties are
        // strings.
        Timber.i("AuthSubscriber setUserProperty ${AnalyticsProvider.AnalyticsAttributeName.loggedIn.string}=${state.loggedIn}")
        firebaseAnalytics.setUserProperty(
            AnalyticsProvider.AnalyticsAttributeName.loggedIn.string,
            state.loggedIn.toString()
        )
    }

    private val trackingSubscriber = BlockSubscriber<TrackingState> { state ->
        state ?: return@BlockSubscriber
        // Only states that carry both an event and a source reach logEvent, which filters further
        // by event type.
        if (state.event != null &&
            state.source != null
        ) {
            val self = WeakReference(this).get() ?: return@BlockSubscriber
            self.logEvent(state)
        }
    }

    private val userSubscriber = BlockSubscriber<UserState> { state ->
        state ?: return@BlockSubscriber
        // Reacts only to the userPropertiesUpdated action and reads the user-properties sub-map
        // from UserProvider.firebaseUserData, not from the state. The LiveData observer feeds the
        // same method, and the equality check there stops the same map from being pushed twice.
        if (state.currentAction != null &&
            state.currentAction == UserStateAction.userPropertiesUpdated) {
            val self = WeakReference(this).get() ?: return@BlockSubscriber
            self.updateUserAttributesIfNeeded(UserProvider.firebaseUserData.getAsMap(
                UserKey.Base.USER_PROPERTIES.string
            ))
        }
    }

    private val purchaseSubscriber = BlockSubscriber<PurchaseState> { state ->
        state ?: return@BlockSubscriber
        // Purchase states without an event are ignored; there is no source check here, unlike
        // tracking.
        if (state.event != null
        ) {
            val self = WeakReference(this).get() ?: return@BlockSubscriber
            self.logPurchaseEvent(state)
        }
    }

    private val privacySettingObserver = object : PrivacySettingObserver {
        override fun getCurrentSDKPrivacyStatus(): String {
            // Yields "GRANTED" or "DENIED", matching the last branch taken in updateConsent.
            return mAnalyticsConsentStatus.name
        }

        // Applies the new privacy status to Firebase Analytics consent
        override fun onPrivacySettingChanged(status: Int) {
            updateConsent(status)
        }
    }

    /**
     * In every branch the stored status is set first, then the collection flag, then both storage
     * consent types, so the reported status and Firebase stay in step.
     */
    private fun updateConsent(status: Int) {
        LogStash.d(
            "Updating Consent Status for firebase_analytics to $status",
            FILE, "updateConsent", "OneTrust",
            "Consent Updated", "OneTrust"
        )

        // Any status other than 0 or 1 falls through to GRANTED, the same as 1; only 0 turns
        // collection off and denies both storage types.
        when (status) {
            0 -> {
                Timber.d("OneTrust-Firebase onPrivacyStatusChanged $status = OPT OUT. Setting to DENIED")

                mAnalyticsConsentStatus = FirebaseAnalytics.ConsentStatus.DENIED

                firebaseAnalytics.apply {
                    setAnalyticsCollectionEnabled(false)
                    setConsent(
                        mapOf(
                            FirebaseAnalytics.ConsentType.ANALYTICS_STORAGE to FirebaseAnalytics.ConsentStatus.DENIED,
                            FirebaseAnalytics.ConsentType.AD_STORAGE to FirebaseAnalytics.ConsentStatus.DENIED

                        )
                    )
                }
            }
            1 -> {
                Timber.d("OneTrust-Firebase onPrivacyStatusChanged $status = OPT IN. Setting to GRANTED")
                mAnalyticsConsentStatus = FirebaseAnalytics.ConsentStatus.GRANTED

                firebaseAnalytics.apply {
                    setAnalyticsCollectionEnabled(true)
                    setConsent(
                        mapOf(
                            FirebaseAnalytics.ConsentType.ANALYTICS_STORAGE to FirebaseAnalytics.ConsentStatus.GRANTED,
                            FirebaseAnalytics.ConsentType.AD_STORAGE to FirebaseAnalytics.ConsentStatus.GRANTED

                        )
                    )
                }
            }
            else -> {
                Timber.d("OneTrust-Firebase onPrivacyStatusChanged $status = UNKNOWN. Setting to GRANTED")

                mAnalyticsConsentStatus = FirebaseAnalytics.ConsentStatus.GRANTED

                firebaseAnalytics.apply {
                    setAnalyticsCollectionEnabled(true)
                    setConsent(
                        mapOf(
                            FirebaseAnalytics.ConsentType.ANALYTICS_STORAGE to FirebaseAnalytics.ConsentStatus.GRANTED,
                            FirebaseAnalytics.ConsentType.AD_STORAGE to FirebaseAnalytics.ConsentStatus.GRANTED

                        )
                    )
                }
            }
        }
    }

    /**
     * Start listening to state changes
     */
    fun start() {
        // Listen for changes in consent status
        AlliancePrivacyUtil.registerObserverForPrivacyGUIDUpdates(
            "firebase_analytics",
            privacySettingObserver
        )

        // Set listeners for user property changes
        addUserAttributesObserver()

        // Listen for auth property changes
        CoreModule.mainStore.subscribe(authSubscriber) {
            // skipRepeats passes a slice to the subscriber only when it is not equal to the
            // previous one, so identical states are not logged twice.
            it.select { state -> state.authState }.skipRepeats()
        }
        // Listen for tracking changes
        CoreModule.mainStore.subscribe(trackingSubscriber) {
            it.select { state -> state.trackingState }.skipRepeats()
        }
        // Purchase events go through logPurchaseEvent, which skips the shouldNotTrack filter that
        // tracking events pass through.
        CoreModule.mainStore.subscribe(purchaseSubscriber) {
            it.select { state -> state.purchaseState }.skipRepeats()
        }

        CoreModule.mainStore.subscribe(userSubscriber) {
            it.select { state -> state.userState }.skipRepeats()
        }
    }

    /**
     * Returns nothing. The instance id arrives asynchronously and is handed to
     * UserPropertiesHelper.updateAnalyticsId. A failed task is dropped without any log.
     */
    fun getAnalyticsId() {
        val appContext = CoreModule.appContext

        val firebaseAnalytics: FirebaseAnalytics = FirebaseAnalytics.getInstance(appContext)

        // it.result is read only when the task succeeded.
        firebaseAnalytics.appInstanceId.addOnCompleteListener {
            if (it.isSuccessful) {
                UserPropertiesHelper.updateAnalyticsId(it.result)
            }
        }
    }

    /**
     * Set up UTM parameters as default event parameters and log them.
     * @param model the UTM data model
     */
    fun setUTMs(model: FirebaseUTMModel?) {
        // A null model does nothing.
        model?.let {
            val bundle = bundleOf(
                "campaign" to model.campaign,
                "source" to model.source,
                "medium" to model.medium,
                "content" to model.content,
                "term" to model.term,
            )
            // Default parameters are attached to every later event. The same bundle is also logged
            // once as campaign_details.
            firebaseAnalytics.setDefaultEventParameters(
                bundle
            )
            firebaseAnalytics.logEvent("campaign_details", bundle)
        }
    }

    /**
     * Actually give the tracking data to Firebase Analytics for logging
     * @param state the state with the tracking data
     */
    internal fun logEvent(state: TrackingState) {
        val analytics = FirebaseAnalyticsProvider.analytics
        // The name is built before the type filter, so an event with no name returns early even if
        // it would be filtered anyway.
        val name = analytics.buildEventName(state) ?: return

        // Suppressed types, and a null event, are never sent to Firebase.
        if (shouldNotTrack(state.event)) {
            return
        }

        val params = analytics.trackingEventMap(state)
        Timber.i("Firebase Analytics event: $name\t\t$params")
        firebaseAnalytics.logEvent(name, params)

        // Fancatch events also produce a LogStash record carrying the event name and the state's
        // extraParams. The params map sent to Firebase is not included.
        if (state.event == TrackingEventType.fancatch) {
            LogStash.i(
                "Sending Fancatch Click Track Event", "FanCatchProvider.kt",
                "handleTracking", "Google Analytics",
                "Sending Click Track Event",
                "Fancatch",
                extraData = mapOf("name" to name, "params" to state.extraParams)
            )
        }
    }

    /**
     * Actually give the purchase data to Firebase Analytics for logging
     * @param state the state with the purchase data
     */
    internal fun logPurchaseEvent(state: PurchaseState) {
        val analytics = FirebaseAnalyticsProvider.analytics
        val name = analytics.buildEventName(state) ?: return

        val params = analytics.purchaseEventMap(state)
        Timber.i("Firebase Analytics event: $name\t\t$params")
        firebaseAnalytics.logEvent(name, params)
    }

    /**
     * Set up an observer to pick up changes in the user to log to Firebase during the course of
     * their time in the app
     */
    private fun addUserAttributesObserver() {
        // Create an observer to listen for changes to user properties
        try {
            // observeForever has no lifecycle owner, so the observer stays attached for the life
            // of the process. LiveData requires this call on the main thread; if it throws, the
            // exception is only logged and no observer is attached.
            UserProvider.firebaseUserPropertiesLiveData.observeForever {
                updateUserAttributesIfNeeded(it)
            }
        } catch (e: Exception) {
            Timber.w("Error attaching User property listener ${e.message}")
        }
    }

    /**
     * Checks if any changes have been made to the user properties, update Firebase
     * @param userPropertiesMap the map of properties to check against
     */
    internal fun updateUserAttributesIfNeeded(userPropertiesMap: Map<String, Any?>?) {
        Timber.v("setUserAttributes userpropertiesmap=$userPropertiesMap")
        userPropertiesMap ?: return

        // Uses map equality: same keys with equal values. Array values compare by reference, so a
        // new array with the same contents counts as a change and triggers a full re-push.
        if (userPropertiesMap == mLastSeenUserAttributes) {
            return
        }

        for ((key, value) in userPropertiesMap.entries) {
            // Example: listOf("a", "b") becomes "a|b", 3 becomes "3", true becomes "true". Any
            // other type, or null, becomes null, and Firebase treats a null value as removing that
            // property.
            val valueString = when (value) {
                is Array<*> -> value.joinToString("|")
                is Collection<*> -> value.joinToString("|")
                is Number -> value.toString()
                is Boolean -> value.toString()
                is String -> value
                else -> null
            }

            // Every entry is re-sent, not just the changed ones. Keys present in the previous
            // snapshot but missing from this map are left as they are in Firebase.
            firebaseAnalytics.setUserProperty(key, valueString)
        }

        // toMap makes a new map, so later changes to the caller's map do not alter the snapshot
        // used for the next comparison.
        mLastSeenUserAttributes = userPropertiesMap.toMap()
    }

    private fun shouldNotTrack(event: TrackingEventType?): Boolean {
        // Returns true for media_state_update, adobe_view, adobe_action, notification_open and
        // null. Every other type is logged.
        return when (event) {
            TrackingEventType.media_state_update,
            TrackingEventType.adobe_view,
            TrackingEventType.adobe_action,
            TrackingEventType.notification_open,
            null -> true

            else -> false
        }
    }
}
