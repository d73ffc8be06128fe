/*
 * Decides which screen follows the splash and loads startup data in the background. The two
 * loaders run in viewModelScope and publish results through LiveData for the activity to observe.
 * Routing is checked in this order: a payload launcher, then a forced deep link from the launch
 * extras, then onboarding or the animated splash. If the release lacks the needed configuration,
 * it goes to recovery or to the persona deep link. The "force_reload_bad_data" preference is set
 * to true when the release fails validation, and cleared before onboarding or the animated splash
 * starts.
 */
package com.vallavel.alliance.ui.activities.splash

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.vallavel.alliance.components.onboarding.OnboardingActivity
import com.vallavel.alliance.data.AppPersonaProvider
import com.vallavel.alliance.data.DataLifecycleObserver
import com.vallavel.alliance.data.models.configuration.AppStoreRelease
import com.vallavel.alliance.data.models.configuration.Persona
import com.vallavel.alliance.data.models.extras.ConfigurationUpdateData
import com.vallavel.alliance.sys.bootstrap.CoreModule
import com.vallavel.alliance.sys.exceptions.ApolloGraphQLException
import com.vallavel.alliance.sys.extensions.dispatchMainThread
import com.vallavel.alliance.sys.hivemind.HiveMind
import com.vallavel.alliance.sys.providers.ProviderManager
import com.vallavel.alliance.sys.recovery.RecoveryActivity
import com.vallavel.alliance.sys.redux.actions.InitialRoutingReady
import com.vallavel.alliance.sys.util.OnboardingUtil
import com.vallavel.alliance.sys.util.PreferenceUtil
import com.vallavel.alliance.sys.util.android.PackageUtils
import com.google.firebase.crashlytics.FirebaseCrashlytics
import kotlinx.coroutines.launch
import timber.log.Timber

class SplashViewModel : ViewModel() {

    /**
     * This is ORed with the per-call force argument in loadPersonaAndRelease. While it is true,
     * every call loads the app store release and reloads the persona into memory.
     */
    var forceLoadAll = false

    /**
     * Results are posted with postValue, so the callbacks may deliver from any thread. Observers
     * receive the latest value on the main thread, and posts made in quick succession can merge
     * into one.
     */
    val configurationUpdate = MutableLiveData<ConfigurationUpdateData>()
    val loadedPersona = MutableLiveData<Persona>()

    fun checkForConfigurationUpdate() {
        viewModelScope.launch {
            HiveMind.checkForConfigurationUpdate { result: ConfigurationUpdateData ->
                configurationUpdate.postValue(result)
            }
        }
    }

    /**
     * Both loader flags take the same value, force || forceLoadAll. For example, force=false with
     * forceLoadAll=true sets both to true.
     */
    fun loadPersonaAndRelease(force: Boolean = false) {
        viewModelScope.launch {
            AppPersonaProvider.getCurrentPersona(
                loadAppStoreRelease = force || forceLoadAll,
                reloadPersonaIntoMemory = force || forceLoadAll) { persona ->
                Timber.v("Persona Loaded ${persona.lookupKey}")
                loadedPersona.postValue(persona)
            }
        }
    }

    fun startInitialActivity(context: Activity, args: Bundle?) {
        Timber.v("starting initial activity")
        // When the extras are null, both deep-link checks are skipped and normal startup runs.
        if (args != null) {

            /**
             * User launched the app with a payload one of the launchers can handle
             */
            for (launcher in ProviderManager.getPayloadLaunchers()) {
                // Launchers are tried in the order the manager returns them, and the first one
                // that accepts the bundle wins. The forced deep link is only checked if no
                // launcher matches.
                if (launcher.canHandlePayload(args)) {
                    launcher.launchSDKActivityWithPayload(context, args)
                    // Each early exit dispatches InitialRoutingReady before returning. This
                    // payload path leaves the splash activity open, while the URL path below
                    // finishes it.
                    CoreModule.mainStore.dispatchMainThread(InitialRoutingReady())
                    return
                }
            }

            /**
             * User launched the app via a URL string
             */
            if (args.containsKey("force_initial_deeplink")) {
                // getString can return null even though the key is present, and that value is
                // passed on to safeLaunchUrl unchanged.
                val urlStr = args.getString("force_initial_deeplink")
                PackageUtils.safeLaunchUrl(context, urlStr)
                CoreModule.mainStore.dispatchMainThread(InitialRoutingReady())
                context.finish()
                return
            }
        }
        /**
         * User launched the app normally- No deep links, no push payload.
         */
        startOnboardingOrAnimatedSplash(context)
    }

    private fun startOnboardingOrAnimatedSplash(context: Activity) {
        // OnboardingUtil.init() runs before OnboardingUtil.get() is queried on the next line.
        DataLifecycleObserver.createAndAttach()
        OnboardingUtil.init()
        if (OnboardingUtil.get().shouldShowOnboarding()) {
            startAppIntroActivity(context)
        } else {
            checkForAnimatedSplashActivity(context)
        }
    }

    private fun startAppIntroActivity(context: Activity) {
        // Navigation happens inside the release callback, so the activity is started or finished
        // only once the release is available.
        AppPersonaProvider.getAppStoreRelease { release ->
            val onboardConfig = release.appConfig?.getStringConfiguration("onboarding_flow")
            // With no onboarding_flow, the release goes to handleFallbackScreen, which validates
            // it before routing.
            if (onboardConfig != null) {

                // reset this flag just in case
                PreferenceUtil.put("force_reload_bad_data", false)

                val intent = Intent(context, OnboardingActivity::class.java)
                intent.putExtra("onboarding_flow", onboardConfig)
                context.startActivity(intent)
                context.finish()
            } else {
                handleFallbackScreen(context, release)
            }
        }
    }

    private fun checkForAnimatedSplashActivity(context: Activity) {
        AppPersonaProvider.getAppStoreRelease { release ->
            if (release.appConfig?.getStringConfiguration("animation_splash_json") != null) {
                // start animated splash
                startAnimatedSplashActivity(context)
            } else {
                handleFallbackScreen(context, release)
            }
        }
    }

    private fun startAnimatedSplashActivity(context: Activity) {

        // reset this flag just in case
        PreferenceUtil.put("force_reload_bad_data", false)

        val intent = Intent(context, AnimationSplashActivity::class.java)
        //finish the splash activity before starting the new one
        context.finish()
        context.startActivity(intent)
    }

    private fun handleFallbackScreen(context: Activity, release: AppStoreRelease) {

        // this points to a data loading or data quality error, we should show the recovery activity
        if (!release.isValid()) {

            // This stays true until an onboarding or animated splash start sets it back to false.
            PreferenceUtil.put("force_reload_bad_data", true)

            // log this in crashlytics
            FirebaseCrashlytics.getInstance()
                .recordException(ApolloGraphQLException("Data Validation Error: Onboard Flow or AppConfig Component Missing"))

            startRecoveryActivity(context)
        } else {
            loadNextActivity(context)
        }
    }

    private fun loadNextActivity(context: Activity) {
        // This uses the non-callback getAppStoreRelease overload and reads the release directly.
        val appConfig = AppPersonaProvider.getAppStoreRelease().appConfig

        // If onboarding_flow is absent, this method neither finishes the activity nor navigates.
        if (appConfig?.getStringConfiguration("onboarding_flow") != null) {
            context.finish()
            // The activity is finished first, then the persona deep link is loaded, then the fade
            // transition is applied.
            OnboardingUtil.get().loadInitialPersonaDeeplink(context)
            @Suppress("DEPRECATION")
            context.overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out)
        }
    }

    /**
     * This is public, unlike the other routing helpers, so it can be called from outside this
     * ViewModel as well as from handleFallbackScreen.
     */
    fun startRecoveryActivity(context: Activity) {
        val recoveryActivity = Intent(context, RecoveryActivity::class.java)
        context.startActivity(recoveryActivity)
        context.finish()
    }

    @Suppress("unused")
    private fun startRoutedDeeplink(context: Activity, urlStr: String) {
    }
}
