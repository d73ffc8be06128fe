package com.vallavel.alliance.sdks.firebaseremoteconfig

import com.vallavel.alliance.sys.bootstrap.CoreModule
import com.vallavel.alliance.sys.extensions.dispatchMainThread
import com.vallavel.alliance.sys.redux.actions.FirebaseRemoteConfigUpdated
import com.vallavel.alliance.sys.util.DebugUtil
import com.google.firebase.remoteconfig.ConfigUpdate
import com.google.firebase.remoteconfig.ConfigUpdateListener
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.FirebaseRemoteConfigException
import com.google.firebase.remoteconfig.FirebaseRemoteConfigValue

import timber.log.Timber

/**
 * Singleton wrapper around the Firebase remote config instance, which is obtained once at init.
 */
object FirebaseRemoteConfigProvider {

    private val mFirebaseRemoteConfig: FirebaseRemoteConfig

    private var mListenerRegistered = false

    init {
        mFirebaseRemoteConfig = FirebaseRemoteConfig.getInstance()
    }

    /**
     * Registers a listener for real-time config updates. It is registered once the first
     * fetch of the remote config has completed.
     */
    fun registerConfigUpdateListener() {
        // Set before adding the listener so later fetch completions skip registering a second one.
        mListenerRegistered = true

        mFirebaseRemoteConfig.addOnConfigUpdateListener(object : ConfigUpdateListener {

            override fun onUpdate(configUpdate: ConfigUpdate) {
                Timber.d("RemoteConfig - Updated keys: ${configUpdate.updatedKeys}")
                // Each real-time update dispatches the full config map, not just the updated keys.
                dispatchMainThread(CoreModule.mainStore, FirebaseRemoteConfigUpdated(mFirebaseRemoteConfig.all))
            }

            override fun onError(error: FirebaseRemoteConfigException) {
                Timber.d("Config update error with code: ${error.code}", error)
            }
        })
    }

    fun fetchAndUpdateRemoteConfig(callback: (Map<String, FirebaseRemoteConfigValue>) -> Unit = {}) {
        try {
            // In debug builds the cache expiration is zero so values are always pulled from
            // firebase rather than just the local cache.
            val cacheExpiration = if (DebugUtil.isDebug()) 0L else 300L // 5 minutes in seconds.

            // The complete listener runs on success and on failure, so activation, dispatch and
            // callback happen either way.
            mFirebaseRemoteConfig.fetch(cacheExpiration).addOnCompleteListener {
                // Values are read once activation has completed, so they include this fetch.
                val activateTask = mFirebaseRemoteConfig.activate()
                if (!mListenerRegistered) {
                    registerConfigUpdateListener()
                }
                activateTask.addOnCompleteListener {
                    dispatchMainThread(CoreModule.mainStore, FirebaseRemoteConfigUpdated(mFirebaseRemoteConfig.all))
                    callback(mFirebaseRemoteConfig.all)
                }
            }
        } catch (e: Exception) {
            Timber.v("Fetch Remote Config failed with error: ${e.message}")
            // Only exceptions thrown while starting the fetch reach here; a failing fetch task
            // still takes the complete-listener path.
            callback(emptyMap())
        }
    }
}
