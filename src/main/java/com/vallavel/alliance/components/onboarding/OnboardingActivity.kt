/*
 * Runs a remaining-screens onboarding flow where each activity instance shows only the first
 * unseen screen. That screen is released from ComponentProvider, and button, skip and permission
 * callbacks decide what happens next. Advancing goes through loadNextActivity: it saves the
 * current screen as viewed, then either opens a fresh OnboardingActivity for the next screen or
 * loads the initial persona deeplink, and finishes this instance either way. When no screens
 * remain, it sets the seen-intro preference and dispatches ApplicationDidFinishOnBoarding.
 */
package com.vallavel.alliance.components.onboarding

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Bundle
import com.vallavel.alliance.sys.bootstrap.CoreModule
import com.vallavel.alliance.sys.extensions.dispatchMainThread
import com.vallavel.alliance.sys.privacy.util.AlliancePrivacyUtil
import com.vallavel.alliance.sys.providers.ComponentProvider
import com.vallavel.alliance.sys.providers.ProviderManager
import com.vallavel.alliance.sys.redux.actions.ApplicationDidFinishOnBoarding
import com.vallavel.alliance.sys.util.OnboardingUtil
import com.vallavel.alliance.sys.util.PreferenceUtil
import com.vallavel.alliance.sys.util.android.PackageUtils
import com.vallavel.alliance.sys.util.android.PermissionUtil
import com.vallavel.alliance.ui.activities.pitch.PitchActivity
import timber.log.Timber

class OnboardingActivity : PitchActivity() {

    /**
     * Request codes that let onRequestPermissionsResult tell the location and notification prompts
     * apart; code 0 is handled on its own branch.
     */
    val LOCATION_PERMISSION_REQUEST_CODE = 1
    val NOTIFICATION_PERMISSION_REQUEST_CODE = 2

    /**
     * The screen key this instance shows, or null once the flow has no screens left.
     */
    var mCurrent: String? = null
    private lateinit var mFlow: List<String>

    override fun onCreate(savedInstanceState: Bundle?) {
        // When onboarding should not be shown, the persona deeplink is loaded before
        // super.onCreate, and the base setup still runs afterwards.
        if (!OnboardingUtil.get().shouldShowOnboarding()) {
            OnboardingUtil.get().loadInitialPersonaDeeplink(this@OnboardingActivity)
        }

        super.onCreate(savedInstanceState)
    }

    override val componentLookupKey: String?
        get() {
            // Each read refreshes mFlow, so mFlow always matches the remaining list that
            // loadComponent passes on to the persona picker.
            mFlow = OnboardingUtil.get().getRemainingScreens()
            return mFlow.firstOrNull()
        }

    override fun loadComponent() {
        val lookupKey = componentLookupKey
        mCurrent = lookupKey

        // No screens left in the flow
        if (lookupKey == null) {
            loadNextActivity()
            return
        }

        // A null lookupKey returns early above, so by here mCurrent is non-null and the
        // isNullOrEmpty branch below only matches an empty key.
        mComponent = ComponentProvider.releaseComponent(lookupKey)

        when {
            mCurrent == "favorite_persona_selector" -> {
                // The whole remaining flow is passed along joined by "|", for example
                // ["favorite_persona_selector","location_setup"] becomes
                // "favorite_persona_selector|location_setup".
                OnboardingUtil.get().loadPersonaPicker(this@OnboardingActivity, mFlow.joinToString("|"))
            }
            mCurrent == "get_started_setup_one_trust" -> {
                checkPrivacyOnboarding()
            }
            mCurrent.isNullOrEmpty() -> {
                loadNextActivity()
            }
        }
    }

    private fun checkPrivacyOnboarding() {
        if (AlliancePrivacyUtil.shouldShowPrivacyModal()) {
            AlliancePrivacyUtil.showPrivacyNoticeIfRequired(this@OnboardingActivity)
        } else {
            loadNextActivity()
        }
    }

    private fun loadNextActivity() {
        trackOnboardingState()
        // Tracking runs first, so this check sees the remaining screens after the current one has
        // been saved.
        if (OnboardingUtil.get().getRemainingScreens().isNotEmpty()) {
            val intent = Intent(this, OnboardingActivity::class.java)
            this.startActivity(intent)
        } else {
            OnboardingUtil.get().loadInitialPersonaDeeplink(this)
        }

        // Both branches finish this instance, so the back stack holds one onboarding activity at a
        // time.
        finish()
    }

    private fun trackOnboardingState() {
        if (!mCurrent.isNullOrEmpty()) {
            OnboardingUtil.get().saveScreenViewed(mCurrent)
        }

        // The completion preference and the redux action are written only when no screens remain
        // after saving.
        if (OnboardingUtil.get().getRemainingScreens().isEmpty()) {
            PreferenceUtil.put("has_user_seen_appintro", true)
            CoreModule.mainStore.dispatchMainThread(ApplicationDidFinishOnBoarding())
        }
    }

    private val locationPermissions: Array<String>
        get() {
            return arrayOf(Manifest.permission.ACCESS_FINE_LOCATION,
                    Manifest.permission.ACCESS_COARSE_LOCATION)
        }

    override fun handlePrimaryButtonPress() {
        // When no component was released, a primary press does nothing.
        mComponent?.let {
            when (it.lookupKey) {
                "location_setup" -> {
                    // Only the fine location permission is checked. If it is already granted,
                    // the flow advances directly.
                    if (!PermissionUtil.checkPermission(this@OnboardingActivity, Manifest.permission.ACCESS_FINE_LOCATION)) {
                        OnboardingUtil.get().requestPermissions(this@OnboardingActivity, locationPermissions, LOCATION_PERMISSION_REQUEST_CODE)
                    } else {
                        loadNextActivity()
                    }
                }
                "notification_setup" -> {
                    OnboardingUtil.get().launchNotificationDialog(this, NOTIFICATION_PERMISSION_REQUEST_CODE) {
                            loadNextActivity()
                    }
                }
                "onboarding_ott",
                "sso_pitch",
                "onboarding_pitch" -> {
                    // The pitch screens only record the view here and let PitchActivity handle the
                    // press, without advancing through loadNextActivity.
                    trackOnboardingState()
                    super.handlePrimaryButtonPress()
                }
                "onboarding_terms" -> {
                    // Routed through skip handling, which for this key ends in loadNextActivity.
                    handleSkipPress()
                }
                else -> {
                    loadNextActivity()
                }
            }
        }
    }

    override fun handleSecondaryButtonPress() {
        mComponent?.let {
            when (it.lookupKey) {
                "onboarding_ott",
                "onboarding_pitch",
                "sso_pitch",
                "onboarding_terms" -> {
                    trackOnboardingState()
                    super.handleSecondaryButtonPress()
                }
                else -> {
                    loadNextActivity()
                }
            }
        }
    }

    override fun handleSkipPress() {
        // Every branch advances; only the notification screen also records notifications as turned
        // off.
        when {
            mCurrent == null -> {
                loadNextActivity()
            }
            mCurrent == "notification_setup" -> {
                OnboardingUtil.get().updateNotification(this@OnboardingActivity, false)
                loadNextActivity()
            }
            else -> {
                loadNextActivity()
            }
        }
    }

    override fun handleTermsSkipPress(link: String?) {
        PackageUtils.safeLaunchUrl(this, link)
    }

    override fun onRequestPermissionsResult(
            requestCode: Int,
            permissions: Array<String>,
            grantResults: IntArray
    ) {
        // Only the first result is logged before advancing, whatever the outcome.
        if (requestCode == 0) {
            if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                Timber.v("Permission has been granted by user")
            } else {
                Timber.v("Permission has been denied by user")
            }

            loadNextActivity()
        } else if (requestCode == LOCATION_PERMISSION_REQUEST_CODE) {
            val granted = ArrayList<String>()

            // Permissions are paired with results by index, and the size guard stops a short
            // grantResults from throwing; for example [FINE, COARSE] with [GRANTED, DENIED] gives
            // [FINE].
            for (i in permissions.indices) {
                if (grantResults.size > i && grantResults[i] == PackageManager.PERMISSION_GRANTED) {
                    granted.add(permissions[i])
                }
            }

            // Every notification provider receives the granted list, even when it is empty, before
            // the flow advances.
            for (provider in ProviderManager.getNotificationProviders()) {
                provider.onPermissionsGranted(granted)
            }

            loadNextActivity()
        } else if (requestCode == NOTIFICATION_PERMISSION_REQUEST_CODE) {
            // Only the first result decides the stored notification setting; an empty result
            // counts as denied.
            if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                OnboardingUtil.get().updateNotification(this@OnboardingActivity, true)
            } else {
                OnboardingUtil.get().updateNotification(this@OnboardingActivity, false)
            }

            loadNextActivity()
        } else {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        }
    }
}
