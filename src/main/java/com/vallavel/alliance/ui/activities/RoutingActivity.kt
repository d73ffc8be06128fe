package com.vallavel.alliance.ui.activities

import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.vallavel.alliance.data.AppPersonaProvider
import com.vallavel.alliance.data.DataLifecycleObserver
import com.vallavel.alliance.sys.bootstrap.CoreModule
import com.vallavel.alliance.sys.providers.RoutingProvider
import com.vallavel.alliance.ui.activities.splash.SplashComposeActivity

/**
 * A simple [AppCompatActivity] subclass that routes to the correct screen when launched
 * with a deep link, or hands the link to the splash screen if the app hasn't loaded yet.
 */
class RoutingActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // If the app hasn't been loaded, we will be able to do nothing
        // but load the splash, and hand the deep link to it.
        if (!CoreModule.hasAppLoaded()) {
            val nextActivity = Intent(this, SplashComposeActivity::class.java)
            // A null intent.data becomes the string "null" here, so the splash always receives an
            // extra.
            nextActivity.putExtra("force_initial_deeplink", intent.data.toString())
            startActivity(nextActivity)
            finish()
            return
        }
        // Runs only once the app has loaded; the early return above skips it on a cold start.
        DataLifecycleObserver.createAndAttach()
        // Route the user in-app to the correct page per the deep link they arrived
        // under once the app store release has been fetched
        AppPersonaProvider.getAppStoreRelease {
            // The callback may run after finish() below has been called, so it checks the intent
            // again before routing.
            if (intent != null) {
                RoutingProvider.getInstance(this).handleDeepLinkImpl(this, intent)
            }
        }
        // Finishes at once without waiting for the release callback.
        finish()
    }
}
