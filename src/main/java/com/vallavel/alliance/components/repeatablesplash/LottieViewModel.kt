/*
 * Downloads a Lottie animation's JSON on the view model's coroutine scope and publishes it through
 * splashJson for the activity to observe. Null is posted whenever loading throws.
 */
package com.vallavel.alliance.components.repeatablesplash

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.vallavel.alliance.data.LottieDataLoader
import kotlinx.coroutines.launch
import timber.log.Timber

class LottieViewModel : ViewModel() {

    val splashJson = MutableLiveData<String>() // the json string for the lottie animation

    fun loadSplashJson(url: String) {
        try {
            viewModelScope.launch {
                try {
                    // postValue is used because the callback may run off the main thread; LiveData
                    // delivers the value on the main thread.
                    LottieDataLoader.loadLottieSplash(url) { splashJsonString ->
                        splashJson.postValue(splashJsonString)
                    }
                } catch (e: Exception) {
                    Timber.w("Something went wrong loading repeatable splash: ${e.message}")
                    splashJson.postValue(null)
                }

            }
        } catch (e: Exception) {
            Timber.w("Something went wrong loading repeatable splash: ${e.message}")
            splashJson.postValue(null)
        }

    }

}
