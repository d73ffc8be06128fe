/*
 * Shows a Lottie animation configured for a component group, then opens a continuation deep link.
 * onCreate reads the group id and the component settings, and loadSplash decides whether to fetch
 * the animation JSON through LottieViewModel. The JSON comes back through the observed splashJson
 * LiveData and is played. Its end, a load failure, a null JSON, a missing URL or no network all
 * lead to loadNextActivity, which launches the link and finishes.
 */
package com.vallavel.alliance.components.repeatablesplash

import android.animation.Animator
import android.graphics.Color
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import com.vallavel.alliance.core.databinding.ActivityLottieSplashBinding
import com.vallavel.alliance.data.models.configuration.Component
import com.vallavel.alliance.sys.providers.ComponentProvider
import com.vallavel.alliance.sys.util.NetworkingUtil
import com.vallavel.alliance.sys.util.android.PackageUtils
import com.vallavel.alliance.ui.interfaces.LottieAnimatorListener

class LottieActivity : AppCompatActivity() {

    lateinit var binding: ActivityLottieSplashBinding

    private var component: Component? = null
    private var viewmodel: LottieViewModel? = null
    private var splashUrl = ""
    private var continuationUri: String? = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, com.vallavel.alliance.core.R.layout.activity_lottie_splash)
        // The view model must exist before addListeners runs, or the splashJson observer is never
        // registered.
        viewmodel = ViewModelProvider(this).get(LottieViewModel::class.java)
        addListeners()

        val groupUuid = intent.extras?.getString("group_uuid")

        // Without a group id no component can be looked up, so the screen closes without launching
        // anything.
        if (groupUuid == null) {
            finish()
            return
        }

        component = ComponentProvider.component("lottie_repeatable_screen", groupUuid)

        // A missing component or color falls back to a fully transparent background.
        binding.lottieSplashBackground.setBackgroundColor(component?.getColorConfiguration("animation_background_color") ?: Color.TRANSPARENT)
        continuationUri = component?.getStringConfigurationOrNull("animation_continuation_deeplink")

        loadSplash()
    }

    private fun loadSplash() {
        // With no link to continue to, nothing would follow the animation, so the screen closes at
        // once instead of playing it.
        if (continuationUri.isNullOrEmpty()) {
            finish()
            return
        }

        if (NetworkingUtil.isNetworkAvailable(this)) {
            // splashUrl is stored before the load starts because the observer passes it along with
            // the JSON.
            component?.getStringConfigurationOrNull("animation_json")?.let { splashUrl = it }
            val url = component?.getStringConfigurationOrNull("animation_json")
            if (url != null && viewmodel != null) {
                viewmodel?.loadSplashJson(url)
            } else {
                loadNextActivity()
            }
        } else {
            animationFailedToLoad()
        }
    }

    private fun addListeners() {
        binding.lottieAnimation.addAnimatorListener(object : LottieAnimatorListener {
            override fun onAnimationEnd(animation: Animator) {
                animationCompleted()
            }
        })
        binding.lottieAnimation.setFailureListener {
            animationFailedToLoad()
        }

        // A null value is how LottieViewModel reports a failed download.
        viewmodel?.splashJson?.observe(this) { json ->
            if (json != null) {
                binding.lottieAnimation.setAnimationFromJson(json, splashUrl)
            } else {
                animationFailedToLoad()
            }
        }
    }

    private fun animationFailedToLoad() {
        loadNextActivity()
    }

    private fun animationCompleted() {
        loadNextActivity()
    }

    /**
     * The activity finishes after the launch, and also when the launch throws; if continuationUri
     * is null nothing happens and the activity stays open.
     */
    private fun loadNextActivity() {
        try {
            continuationUri?.let {
                PackageUtils.safeLaunchUrl(this, it)
                finish()
            }
        } catch (e: Exception) {
            finish()
        }
    }

}
