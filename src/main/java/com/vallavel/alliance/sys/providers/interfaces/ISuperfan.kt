/*
 * Contract for an SDK started with an activity, a key and a source. Banner visibility is reported
 * through a Boolean callback rather than a return value.
 */
package com.vallavel.alliance.sys.providers.interfaces

import android.app.Activity

import timber.log.Timber

interface ISuperfan {
    fun initSdk(activity: Activity, key: String, source: String)
    /**
     * The default only logs at verbose level and does nothing else.
     */
    fun launchWithGameKeyAndProduct(activity: Activity, key: String, source: String) {
        Timber.v("No op in core")
    }

    fun shouldShowBanner(callback: (show: Boolean) -> Unit)
}
