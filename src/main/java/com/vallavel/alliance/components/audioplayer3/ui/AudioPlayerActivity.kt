/*
 * Hosts the audio player and sends both toolbar Up and system back through one exit path, which
 * opens the current persona's initial deep link when this activity is the task root and then
 * finishes.
 */
package com.vallavel.alliance.components.audioplayer3.ui

import android.content.Intent
import android.net.Uri

import com.vallavel.alliance.components.ComponentToolbarActivity
import com.vallavel.alliance.data.AppPersonaProvider
import com.vallavel.alliance.sys.util.android.PackageUtils

/**
 * The audio player container activity.
 */
class AudioPlayerActivity : ComponentToolbarActivity() {

    override fun onSupportNavigateUp(): Boolean {
        handleBackPressed()

        // Returning true marks Up as handled.
        return true
    }

    override fun onBackPressed() {
        super.onBackPressed()
        handleBackPressed()
    }

    private fun handleBackPressed() {
        // Only a task root opens the deep link first.
        if (isTaskRoot) {
            val intent = Intent(
                    Intent.ACTION_VIEW,
                    Uri.parse(AppPersonaProvider.currentPersona.initialDeepLink)
            )
            PackageUtils.safeLaunchIntent(this, intent)
        }

        finish()
    }
}
