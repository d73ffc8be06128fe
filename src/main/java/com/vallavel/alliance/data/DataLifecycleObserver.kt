package com.vallavel.alliance.data

import android.os.Handler
import android.os.Looper
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import androidx.lifecycle.ProcessLifecycleOwner
import com.vallavel.alliance.sys.hivemind.HiveMind
import com.vallavel.alliance.sys.providers.LanguageProvider
import com.vallavel.alliance.sys.user.helpers.AppPropertiesHelper
import com.vallavel.alliance.sys.util.PreferenceUtil
import timber.log.Timber

// A singleton responsible for monitoring application lifecycle events and
// triggering the appropriate data update check requests.
class DataLifecycleObserver {
    companion object {
        private var mDataLifecycleObserver: DataLifecycleObserver? = null

        /**
         * Calling this again after the first time does nothing, because the instance is already
         * attached; an instance that get() created first is attached here.
         */
        fun createAndAttach() {
            if (mDataLifecycleObserver == null) {
                mDataLifecycleObserver = DataLifecycleObserver()
            }
            mDataLifecycleObserver!!.attachSingletonLifecycleObserver()
        }

        /**
         * Unlike createAndAttach, this creates the instance without attaching it, so ON_PAUSE and
         * ON_RESUME are not observed until attachSingletonLifecycleObserver is called.
         */
        fun get(): DataLifecycleObserver {
            if (mDataLifecycleObserver == null) {
                mDataLifecycleObserver = DataLifecycleObserver()
            }
            return mDataLifecycleObserver!!
        }
    }

    private var isAttached: Boolean = false
    /**
     * The pause and resume handlers run the same update sequence, so a change to one should be
     * made in the other as well.
     */
    private var mLifecycleObserver: LifecycleObserver = object : LifecycleObserver {
        @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
        fun onPaused() {
            Timber.v("Application onPaused()")

            // Trigger a config check on background.
            HiveMind.checkForConfigurationUpdate { result ->
                if (result.shouldUpdateConfig) {
                    // Set the flag.
                    DataProvider.persistedLastUpdatedEpoch = result.lastUpdatedEpoch
                    // The new epoch is stored by the data provider and the app properties before
                    // the admin tasks start.
                    AppPropertiesHelper.updateLastConfigUpdate(result.lastUpdatedEpoch)

                    AppPersonaProvider.runAdminConfigurationUpdateTasks {
                        // The release epoch preference is written only after
                        // runAdminConfigurationUpdateTasks invokes its callback.
                        PreferenceUtil.put("app_release_last_updated_epoch", result.lastUpdatedEpoch)
                    }
                }
            }
        }

        @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
        fun onResumed() {
            Timber.v("Application onResumed()")

            // Check if we have to switch over text languages.
            LanguageProvider.get().checkForLanguageChange()

            // Trigger a config check on resume.
            HiveMind.checkForConfigurationUpdate { result ->
                if (result.shouldUpdateConfig) {
                    DataProvider.persistedLastUpdatedEpoch = result.lastUpdatedEpoch
                    AppPropertiesHelper.updateLastConfigUpdate(result.lastUpdatedEpoch)

                    AppPersonaProvider.runAdminConfigurationUpdateTasks {
                        PreferenceUtil.put("app_release_last_updated_epoch", result.lastUpdatedEpoch)
                    }
                }
            }
        }
    }

    fun attachSingletonLifecycleObserver() {
        if (isAttached) return
        isAttached = true

        // Needs to be run on main thread.
        Handler(Looper.getMainLooper()).post {
            // ProcessLifecycleOwner reports ON_PAUSE and ON_RESUME for the whole app, so the
            // observer runs once per app background and foreground.
            ProcessLifecycleOwner.get().lifecycle.addObserver(mLifecycleObserver)
        }
    }

    fun removeSingletonLifecycleObserver() {
        if (!isAttached) return
        isAttached = false

        // Needs to be run on main thread.
        Handler(Looper.getMainLooper()).post {
            ProcessLifecycleOwner.get().lifecycle.removeObserver(mLifecycleObserver)
        }
    }
}
