package com.vallavel.alliance.components

import android.content.res.Configuration

/**
 * Let the authorities know that we're okay with orientation shifts.
 */
class RotatableComponentToolbarActivity : ComponentToolbarActivity() {
    /**
     * Only delegates to the parent; orientation changes are received here instead of recreating
     * the activity.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
    }
}
