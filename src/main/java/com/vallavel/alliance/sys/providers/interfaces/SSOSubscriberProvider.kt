/*
 * Contract for showing a subscription pitch from a Context that may be null.
 */
package com.vallavel.alliance.sys.providers.interfaces

import android.content.Context

interface SSOSubscriberProvider {
    fun launchSubscriptionPitch(context: Context?)
}
