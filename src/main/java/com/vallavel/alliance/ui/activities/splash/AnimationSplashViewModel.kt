/*
 * Loads splash JSON from a URL in viewModelScope and publishes the result through splashJson,
 * posting null if loading throws.
 */
package com.vallavel.alliance.ui.activities.splash

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.vallavel.alliance.data.LottieDataLoader
import kotlinx.coroutines.launch
import timber.log.Timber

class AnimationSplashViewModel : ViewModel() {

    val splashJson: MutableLiveData<String> = MutableLiveData()

    /**
     * postValue is used so the loader callback can deliver from any thread.
     */
    fun loadSplashJson(url: String) {
        try {
            viewModelScope.launch {
                // The inner catch handles exceptions thrown inside the coroutine, and the outer
                // one handles failures from launch itself.
                try {
                    Timber.w("Loading Splash from LottieDataLoader")
                    LottieDataLoader.loadLottieSplash(url) { splash ->
                        splashJson.postValue(splash)
                    }
                } catch (ex: Exception) {
                    Timber.w("Splash Load failed with exception ${ex.message}")
                    splashJson.postValue(null)
                }
            }
        } catch (ex: Exception) {
            Timber.w("Splash Load Failed Outside of Scope with exception ${ex.message}")
            splashJson.postValue(null)
        }
    }
}
