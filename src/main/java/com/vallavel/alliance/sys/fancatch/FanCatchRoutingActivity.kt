/*
 * Entry activity for FanCatch links that shows no UI of its own. When the app has not loaded yet,
 * it forwards the link to the splash screen. Otherwise it hands the link to FanCatchProvider for
 * resolution. In both cases it finishes itself straight away.
 */
package com.vallavel.alliance.sys.fancatch

import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.vallavel.alliance.data.AppPersonaProvider
import com.vallavel.alliance.sys.bootstrap.CoreModule
import com.vallavel.alliance.sys.logging.LogStash
import com.vallavel.alliance.ui.activities.splash.SplashComposeActivity

class FanCatchRoutingActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Cold start: the splash screen receives the raw link string to open as its first
        // deeplink, and the link is not resolved here.
        if (!CoreModule.hasAppLoaded()) {
            // Log that the app was opened from a link
            LogStash.i(
                "App Opened from URL",
                "FanCatchRoutingActivity.kt",
                "onCreate",
                "Fancatch",
                "App Open",
                "Fancatch",
                extraData = mapOf("fancatch_link" to intent.data)
            )
            val splashActivity = Intent(this, SplashComposeActivity::class.java)
            // Pass the link on to the splash screen as the initial deeplink.
            splashActivity.putExtra("force_initial_deeplink", intent.data.toString())
            startActivity(splashActivity)
            finish()
        } else {
            // The link is resolved only inside this callback. intent.data is checked there because
            // the activity can be opened without a URI.
            AppPersonaProvider.getAppStoreRelease {
                if (intent?.data != null) {
                    LogStash.i(
                        "Detected FanCatch Link: " + intent.data,
                        "FanCatchRoutingActivity.kt",
                        "onCreate",
                        "Fancatch",
                        "Detected FanCatch Link",
                        "Fancatch",
                        extraData = mapOf(
                            "fancatch_link" to intent.data,
                            "fancatch_token" to intent.data?.path
                        )
                    )
                    // This activity is passed on as the target for launching the deeplink once the
                    // JSON response arrives.
                    FanCatchProvider.loadFancatchJSON(this, intent.data!!)
                } else {
                    LogStash.w(
                        "FanCatchRoutingActivity loaded but there was no URI",
                        "FanCatchRoutingActivity.kt",
                        "onCreate",
                        "Fancatch",
                        "Detected FanCatch Link FAILED",
                        "Fancatch"
                    )
                }
            }
            // Called as soon as getAppStoreRelease returns, whether or not its callback has run
            // yet. The callback still holds this activity for the later deeplink launch.
            finish()
        }
    }
}
