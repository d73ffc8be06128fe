package com.vallavel.alliance.bootstrap

import android.content.Context
import androidx.multidex.MultiDex
import androidx.multidex.MultiDexApplication
import androidx.preference.PreferenceManager
import com.vallavel.alliance.sys.bootstrap.CoreModule
import com.google.firebase.FirebaseApp
import timber.log.Timber

class AllianceApplication : MultiDexApplication() {
    /**
     * Things that happen only once per run of the app.
     */
    override fun onCreate() {
        super.onCreate()
        /* Provide a static reference for the application context. */
        context = this
        // Firebase is initialized before the core module starts, so anything CoreModule.start
        // touches can already use Firebase.
        FirebaseApp.initializeApp(this)

        /* Inject the app context into the core module. */
        CoreModule.appContext = this

        /* Start the core module. */
        val launchCount = storeLaunchCount()
        Timber.v("launchCount = %d", launchCount)
        // Start runs after setAppContext, so the module has a context by the time it starts.
        CoreModule.start(launchCount)
    }

    /**
     * Keep track of how many times this application was launched. Specifically, how many times this
     * application has been started in a new process instance.
     *
     * @return the total number of launches - including this launch
     */
    private fun storeLaunchCount(): Int {
        val prefs = PreferenceManager.getDefaultSharedPreferences(this)
        // A missing key reads as 0, so the first launch stores and returns 1.
        val launches = prefs.getInt("__launchCount", 0) + 1
        // apply() writes asynchronously, so onCreate is not blocked on disk; the returned value
        // already includes this launch.
        prefs.edit().putInt("__launchCount", launches).apply()
        return launches
    }

    /**
     * Installs MultiDex once the base context is attached.
     */
    override fun attachBaseContext(base: Context) {
        super.attachBaseContext(base)
        // Installed right after the base context is attached, before onCreate runs, so classes in
        // secondary dex files can load there.
        MultiDex.install(this)
    }

    /* Release the core module's scopes when memory runs low. */
    override fun onLowMemory() {
        super.onLowMemory()
        CoreModule.resetScopes()
    }

    companion object {
        /**
         * Stays null until onCreate sets it.
         */
        var context: Context? = null
            private set
    }
}
