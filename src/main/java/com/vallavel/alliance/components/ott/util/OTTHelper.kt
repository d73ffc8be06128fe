/*
 * Routes OTT component keys to screens and actions. isOTTView decides whether a host belongs to
 * this flow; under open_alliance_webview it checks the component_lookup_key parameter instead.
 * openOTTView then acts on it. Logout and entitlement checks run in place, while every other key
 * starts OTTActivity with the key as an extra, and getFragmentForComponentKey maps such keys to
 * fragments. The shared ottHelperListener lets these helpers close the current OTT activity; when
 * it is null, those finish calls do nothing.
 */
package com.vallavel.alliance.components.ott.util

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.core.os.bundleOf
import com.vallavel.alliance.components.ott.OTTActivity
import com.vallavel.alliance.components.ott.interfaces.IOTTHelperListener
import com.vallavel.alliance.components.ott.ui.base.OTTBaseFragment
import com.vallavel.alliance.components.ott.ui.fragments.OTTBillingFragment
import com.vallavel.alliance.components.ott.ui.fragments.OTTSubscriptionFragment
import com.vallavel.alliance.components.ott.ui.fragments.OTTWebviewFragment
import com.vallavel.alliance.data.AppPersonaProvider
import com.vallavel.alliance.sys.bootstrap.CoreModule
import com.vallavel.alliance.sys.providers.SSOProvider
import com.vallavel.alliance.sys.user.UserProvider
import com.vallavel.alliance.sys.util.android.ContextUtils
import com.vallavel.alliance.sys.util.android.PackageUtils

object OTTHelper {
    /**
     * OTTWebViewClient sets this to null before finishing its activity. Every use here goes
     * through a safe call, so a null listener skips finishOTTActivity.
     */
    var ottHelperListener: IOTTHelperListener? = null

    fun getFragmentForComponentKey(
        key: String?,
        args: Bundle = bundleOf()
    ): OTTBaseFragment {
        // Null or unrecognised keys fall through to the subscription fragment at the end. These
        // include check_contents_entitled and logout.
        when (key) {
            "subscribe_pitch" -> return OTTSubscriptionFragment.create(args)
            "cleeng_reset_password",
            "cleeng_your_subscriptions",
            "cleeng_login",
            "cleeng_sign_up",
            "cleeng_your_account" -> return getWebviewFragmentForOTT(
                key,
                args
            )
            "purchase_handshake" -> return OTTBillingFragment.create(args)
        }
        return OTTSubscriptionFragment.create(args)
    }

    private fun getWebviewFragmentForOTT(key: String, args: Bundle): OTTWebviewFragment {
        return OTTWebviewFragment.create(args)
    }

    // If this is a special component lookup key from the deep link, we want to get it
    // out of the params specifically so we can use that value instead of open_alliance_webview
    private fun getComponentLookupKeyFromParams(host: String = "", args: Bundle = bundleOf()): String {
        val paramComponentLookup = args.getString("component_lookup_key", "")
        // Example: host open_alliance_webview with component_lookup_key=cleeng_login yields
        // cleeng_login. The same host without that parameter yields an empty string, which
        // isOTTView rejects.
        return if (host == "open_alliance_webview") paramComponentLookup else host
    }

    fun isOTTView(host: String = "", args: Bundle = bundleOf()): Boolean {
        val componentLookupKey = getComponentLookupKeyFromParams(host, args)
        return when (componentLookupKey) {
            "subscribe_pitch",
            "check_contents_entitled",
            "cleeng_reset_password",
            "cleeng_your_subscriptions",
            "purchase_handshake",
            "logout",
            "cleeng_login",
            "cleeng_sign_up",
            "cleeng_your_account" -> true
            else -> false
        }
    }

    fun openOTTView(context: Context, host: String, bundle: Bundle) {
        if (host == "logout") {
            SSOProvider.logout()
            loadInitialDeeplink(context)
        } else if (host == "check_contents_entitled") {
            val id = bundle.getString("id")
            if (id.isNullOrBlank()) {
                launchSubscribePitch(context)
            } else {
                checkIfEntitled(context, id)
            }
        } else {
            val intent = Intent(context, OTTActivity::class.java).apply {
                flags = Intent.FLAG_ACTIVITY_SINGLE_TOP
                putExtras(bundle)
                // An explicit component_lookup_key in the bundle wins. Otherwise the host, e.g.
                // cleeng_login, is stored as that extra.
                if (!bundle.containsKey("component_lookup_key")) {
                    putExtra("component_lookup_key", host)
                }
            }
            context.startActivity(intent)
        }
    }

    private fun checkIfEntitled(context: Context, id: String) {
        val currentMedia = CoreModule.mainStore.state.viewState?.currentLockedMedia
        if (currentMedia != null) {
            // The access tags load asynchronously, so the comparison runs in the callback. The
            // locked media must both match the requested id and be accessible to the user;
            // otherwise the pitch is shown.
            SSOProvider.loadAccessTags { _ ->
                if (currentMedia.id == id && SSOProvider.userHasAccessToMedia(UserProvider.user, currentMedia)) {
                    ottHelperListener?.finishOTTActivity()
                } else {
                    launchSubscribePitch(context)
                }
            }
        } else {
            launchSubscribePitch(context)
        }
    }

    private fun launchSubscribePitch(context: Context) {
        // Closes the current OTT activity first, then re-enters openOTTView with subscribe_pitch.
        // That key takes the intent branch and starts OTTActivity.
        ottHelperListener?.finishOTTActivity()
        openOTTView(context, "subscribe_pitch", bundleOf())
    }

    private fun loadInitialDeeplink(context: Context) {
        // Finishes this activity and the ones below it with the same affinity before launching the
        // current persona's initial deep link.
        ContextUtils.getActivity(context)?.finishAffinity()
        PackageUtils.safeLaunchUrl(
            context,
            AppPersonaProvider.currentPersona.initialDeepLink
        )
    }
}
