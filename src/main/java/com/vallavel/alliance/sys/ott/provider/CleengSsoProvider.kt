/*
 * Implements the SSO contract for Cleeng. Login opens an in-app webview deep link, and login state
 * is read from whether a Cleeng token is stored on the user.
 */
package com.vallavel.alliance.sys.ott.provider

import android.content.Context
import android.content.Intent
import android.os.Bundle

import com.vallavel.alliance.sys.providers.UriProvider
import com.vallavel.alliance.sys.providers.interfaces.SSOAuthProvider
import com.vallavel.alliance.sys.user.UserProvider
import com.vallavel.alliance.sys.user.helpers.CleengHelper
import com.vallavel.alliance.sys.util.PreferenceUtil

/**
 * A simple concrete implementation of the [SSOAuthProvider]. Delegates to a
 * [Context] to start a web page with the login form.
 */
class CleengSsoProvider : SSOAuthProvider {
    override var ssoEnabled: Boolean = true

    override fun launchLogin(context: Context?, args: Bundle?) {
        // With a null context nothing is launched; any args are copied onto the intent as extras.
        context?.let {
            val intent = Intent(
                Intent.ACTION_VIEW,
                UriProvider.createOpenAllianceWebviewDeeplink(
                    "cleeng_login"
                )
            ).also { args?.let { bundle -> it.putExtras(bundle)} }
            it.startActivity(intent)
        }
    }

    override fun isLoggedIn(): Boolean {
        return UserProvider.allianceCleengToken != null
    }

    /**
     * Unlike the invalid-token path below, a user logout also clears the stored update_tags_at
     * preference.
     */
    override fun logout() {
        CleengHelper.logoutFromCleeng()
        PreferenceUtil.put("update_tags_at", null)
    }

    override fun logoutUserForInvalidAuthenticationToken() {
        CleengHelper.logoutFromCleeng()
    }
}
