/*
 * Callbacks for login and logout, plus launching a loyalty service from a Context.
 */
package com.vallavel.alliance.sys.providers.interfaces

import android.content.Context

interface SSOListener : ProviderBase {
    fun onLogin()
    fun onLogout()
    fun launchLoyaltyService(context: Context)
}
