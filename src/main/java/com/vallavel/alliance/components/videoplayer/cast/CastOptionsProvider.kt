/*
 * Supplies the Cast framework's configuration: a media notification and an expanded-controller
 * screen that both open ExpandedControlsActivity, wrapped into CastOptions together with a fixed
 * receiver application id. The framework calls getCastOptions when it needs these options, and no
 * session providers are added beyond the default one.
 */
package com.vallavel.alliance.components.videoplayer.cast

import android.content.Context
import com.google.android.gms.cast.framework.CastOptions
import com.google.android.gms.cast.framework.OptionsProvider
import com.google.android.gms.cast.framework.SessionProvider
import com.google.android.gms.cast.framework.media.CastMediaOptions
import com.google.android.gms.cast.framework.media.MediaIntentReceiver
import com.google.android.gms.cast.framework.media.NotificationOptions

class CastOptionsProvider : OptionsProvider {

    companion object {
        const val CUSTOM_NAMESPACE = "urn:x-cast:custom_namespace"
    }

    override fun getCastOptions(context: Context): CastOptions {
        val buttonActions = listOf(MediaIntentReceiver.ACTION_TOGGLE_PLAYBACK, MediaIntentReceiver.ACTION_STOP_CASTING)
        // The second argument holds indices into buttonActions for the compact notification view;
        // index 1 picks ACTION_STOP_CASTING, so the compact view shows only stop-casting while the
        // full view shows both buttons.
        val notificationOptions = NotificationOptions.Builder()
            .setActions(buttonActions, intArrayOf(1))
            .setTargetActivityClassName(ExpandedControlsActivity::class.java.name)
            .build();

        val mediaOptions = CastMediaOptions.Builder()
            .setNotificationOptions(notificationOptions)
            .setExpandedControllerActivityClassName(ExpandedControlsActivity::class.java.name)
            .build()

        
        val customMessages: MutableList<String> = ArrayList()
        customMessages.add(CUSTOM_NAMESPACE)

        return CastOptions.Builder()
            .setReceiverApplicationId("CC1AD845") // MediaReceiver
            .setCastMediaOptions(mediaOptions)
            .build()
    }


    /**
     * Returning null adds no session providers beyond the default Cast one.
     */
    override fun getAdditionalSessionProviders(context: Context): List<SessionProvider>? {
        return null
    }
}
