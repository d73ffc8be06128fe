/*
 * Sign-in contract where implementers supply the enabled flag, the login check and the login
 * launch. Defaults make both logout calls no-ops, sync the logged-in state into user properties,
 * and build the SSO screen intent.
 */
package com.vallavel.alliance.sys.providers.interfaces

import android.content.Context
import android.content.Intent
import android.os.Bundle

import com.vallavel.alliance.components.sso.SSOActivity
import com.vallavel.alliance.sys.user.helpers.UserPropertiesHelper

interface SSOAuthProvider : ProviderBase {
    var ssoEnabled: Boolean
    /**
     * Returns a fixed name unless an implementer overrides the getter.
     */
    val providerName: String
        get() = "ticketmaster"
    fun isLoggedIn(): Boolean

    fun launchLogin(context: Context?, args: Bundle? = null)
    fun logout() {}
    fun logoutUserForInvalidAuthenticationToken() {}
    /**
     * Copies the current isLoggedIn result into UserPropertiesHelper. Call it again after the
     * login state changes, or the two stop matching.
     */
    fun updateUserLoggedInState() {
        UserPropertiesHelper.updatedLoggedInState(isLoggedIn())
    }

    /**
     * Builds an explicit Intent for SSOActivity, passing the possibly null context straight to the
     * Intent constructor.
     */
    fun getSSOScreenIntent(context: Context?): Intent {
        return Intent(context, SSOActivity::class.java)
    }

}
