/*
 * Plays a Lottie splash animation whose JSON is fetched through AnimationSplashViewModel, then
 * hands off to the onboarding deeplink. onCreate sets the background color, reads the splash
 * config, attaches the animation listeners and starts observing splashJson. onResume then starts
 * the load on the first resume only. Animation end or cancel, a zero-duration start, a load or
 * parse failure, missing network or config, and resuming after a pause all lead to
 * loadNextActivity.
 */
package com.vallavel.alliance.ui.activities.splash

import android.animation.Animator
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import com.vallavel.alliance.core.databinding.ActivityLottieSplashBinding
import com.vallavel.alliance.data.AppPersonaProvider
import com.vallavel.alliance.sys.bootstrap.CoreModule
import com.vallavel.alliance.sys.extensions.dispatchMainThread
import com.vallavel.alliance.sys.providers.ColorProvider
import com.vallavel.alliance.sys.providers.ComponentProvider
import com.vallavel.alliance.sys.redux.actions.ScreenViewedAnalyticsAction
import com.vallavel.alliance.sys.util.NetworkingUtil
import com.vallavel.alliance.sys.util.OnboardingUtil
import com.vallavel.alliance.ui.interfaces.LottieAnimatorListener
import timber.log.Timber

class AnimationSplashActivity : AppCompatActivity() {

    lateinit var binding: ActivityLottieSplashBinding
    /**
     * Set by onPause and never reset, so every later onResume navigates instead of reloading.
     */
    private var hasPaused = false

    private var viewmodel: AnimationSplashViewModel? = null
    /**
     * Stays empty until config supplies it; it is used both as the loader URL and as Lottie's
     * cache key.
     */
    private var splashUrl: String = ""
    private var analyticsLabel: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(
            this,
            com.vallavel.alliance.core.R.layout.activity_lottie_splash
        )

        viewmodel = ViewModelProvider(this)[AnimationSplashViewModel::class.java]

        binding.lottieSplashBackground.setBackgroundColor(
            ColorProvider.getColor(
                "app_config.animation_splash_background_color"
            )
        )

        // With no network the animation is skipped and navigation happens immediately.
        if (NetworkingUtil.isNetworkAvailable(this)) {
            val splashConfig = ComponentProvider.component("app_config")
            analyticsLabel = splashConfig?.getStringConfigurationOrNull("animation_splash_analytics_label")
            splashConfig?.getStringConfigurationOrNull("animation_splash_json")?.let {
                splashUrl = it
            } ?: run {
                animationFailedToLoad()
                return
            }

            binding.lottieAnimation.addAnimatorListener(object : LottieAnimatorListener {
                override fun onAnimationStart(animation: Animator) {
                    // A zero duration would leave nothing to play, so it is treated as a cancel,
                    // which completes straight away.
                    if (animation.duration == 0L) {
                        onAnimationCancel(animation)
                    }
                }

                override fun onAnimationCancel(animation: Animator) {
                    animationCompleted()
                }

                override fun onAnimationEnd(animation: Animator) {
                    animationCompleted()
                }
            })

            // Covers parse or load errors raised after setAnimationFromJson.
            binding.lottieAnimation.setFailureListener { error ->

                Timber.v("LottieSplash Lottie Animation Failure ${error.message}")

                animationFailedToLoad()
            }
            // Runs on each emission while the activity is active; the screen-view event is sent
            // before playback whether or not the JSON arrived.
            viewmodel?.splashJson?.observe(this) { splashJsonString ->

                CoreModule.mainStore.dispatchMainThread(
                    ScreenViewedAnalyticsAction(
                        name = "Splash Screen",
                        analyticsLabel1 = analyticsLabel
                    )
                )

                // The view model posts null when loading throws.
                if (splashJsonString != null) {
                    binding.lottieAnimation.setAnimationFromJson(splashJsonString, splashUrl)
                } else {
                    animationFailedToLoad()
                }
            }

        } else {
            animationFailedToLoad()
        }
    }

    override fun onResume() {
        super.onResume()
        // On the first resume the load starts; once the user has left the screen, returning skips
        // the animation.
        if (!hasPaused) {
            viewmodel?.loadSplashJson(splashUrl)
        } else {
            loadNextActivity()
        }
    }

    override fun onPause() {
        super.onPause()
        hasPaused = true
    }

    private fun animationFailedToLoad() {
        loadNextActivity()
    }

    private fun animationCompleted() {
        loadNextActivity()
    }

    /**
     * Navigates only if the app config has an "onboarding_flow" string; otherwise nothing happens.
     */
    private fun loadNextActivity() {
        val onboardingConfig =
            AppPersonaProvider.appStoreRelease.appConfig?.getStringConfiguration("onboarding_flow")
        if (onboardingConfig != null) {
            OnboardingUtil.get().loadInitialPersonaDeeplink(this)

            overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out)
        }
    }
}
