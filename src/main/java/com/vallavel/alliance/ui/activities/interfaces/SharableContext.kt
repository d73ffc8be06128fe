package com.vallavel.alliance.ui.activities.interfaces

import android.content.Intent

/**
 * An interface that can be implemented on an activity to provide deep link information for
 * deep link sharing.
 */
interface SharableContext {
    /**
     * Returns the intent used when this screen's deep link is shared.
     */
    fun getShareIntent(): Intent?
}
