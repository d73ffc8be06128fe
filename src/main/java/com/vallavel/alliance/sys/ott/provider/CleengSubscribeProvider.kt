/*
 * Opens the subscription pitch screen for the Cleeng SSO flow by starting the OTT activity.
 */
package com.vallavel.alliance.sys.ott.provider

import android.content.Context
import android.content.Intent

import com.vallavel.alliance.components.ott.OTTActivity
import com.vallavel.alliance.sys.providers.interfaces.SSOSubscriberProvider

class CleengSubscribeProvider : SSOSubscriberProvider {
    /**
     * Kicks off the standard OTT strategy of firing up an [OTTActivity] with a subscription
     * pitch.
     */
    override fun launchSubscriptionPitch(context: Context?) {
        context?.let {
            val intent = Intent(it, OTTActivity::class.java)
            // The pitch is chosen only through this extra; with a null context nothing is
            // launched.
            intent.putExtra("component_lookup_key", "subscribe_pitch")
            it.startActivity(intent)
        }
    }
}
