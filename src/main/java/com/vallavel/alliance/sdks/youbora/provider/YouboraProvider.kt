/*
 * Wraps one optional Youbora analytics Plugin shared by all callers. init creates it only when the
 * release component enables the SDK and supplies a non-empty account code. Until then, every other
 * method does nothing through safe calls. Callers then attach an ExoPlayer adapter, IMA ad
 * listeners, the current Activity and per-content options.
 */
package com.vallavel.alliance.sdks.youbora.provider

import android.app.Activity
import android.content.Context
import com.vallavel.alliance.core.R
import com.vallavel.alliance.sys.providers.ComponentProvider
import com.vallavel.alliance.sys.providers.ResourceProvider
import com.vallavel.alliance.sys.user.UserProvider
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.ext.ima.ImaAdsLoader
import com.npaw.ima.ImaAdapter
import com.npaw.youbora.lib6.exoplayer2.Exoplayer2Adapter
import com.npaw.youbora.lib6.plugin.Options
import com.npaw.youbora.lib6.plugin.Plugin
import kotlin.jvm.JvmStatic

object YouboraProvider {

    /**
     * Null until init succeeds; a later init with valid config replaces it.
     */
    private var youboraPlugin: Plugin? = null

    @JvmStatic
    fun init(context: Context) {
        val component = ComponentProvider.releaseComponent("youbora_config")
        val youboraCode = component?.getStringConfigurationOrNull("account_code")
        val includeYoubora = component?.getBooleanConfiguration("include_youbora_sdk") ?: false

        // Both conditions are needed; a missing component leaves includeYoubora false.
        if (!youboraCode.isNullOrEmpty() && includeYoubora) {
            val options = Options().apply {
                accountCode = ComponentProvider.releaseComponent("youbora_config")?.getStringConfigurationOrNull("account_code")
                isEnabled = true
                appReleaseVersion = ResourceProvider.getString(R.string.ALLIANCE_PRODUCT_VERSION_NUMBER)
                username = UserProvider.subscriberId
                appName = ResourceProvider.getString(R.string.ALLIANCE_APP_DECK_NAME)
            }
            // Holds the application context rather than the passed one.
            youboraPlugin = Plugin(options, context.applicationContext)
        }
    }

    /**
     * Attaches an Exoplayer2Adapter for the given player to the Youbora plugin, if one exists.
     */
    fun createAndSetAdapter(player: ExoPlayer) {
        youboraPlugin?.adapter = Exoplayer2Adapter(player)
    }

    /**
     * Returns the same builder; the IMA listeners are added only when a plugin exists, though a
     * fresh ImaAdapter is built on every call.
     */
    fun getImaAdapterBuilder(builder: ImaAdsLoader.Builder): ImaAdsLoader.Builder {
        val imaAdapter = ImaAdapter()

        return youboraPlugin?.let {
            builder.setAdErrorListener(imaAdapter).setAdEventListener(imaAdapter)
        } ?: builder
    }

    fun clearAdapter() {
        youboraPlugin?.removeAdapter()
    }

    fun setActivity(activity: Activity) {
        youboraPlugin?.activity = activity
    }

    /**
     * False both when no activity is set and when there is no plugin.
     */
    fun hasActivity() = youboraPlugin?.activity != null

    fun clearActivity() {
        youboraPlugin?.activity = null
    }

    fun setContentTitle(title: String?) {
        youboraPlugin?.options?.contentTitle = title
    }

    fun clearContentTitle() {
        youboraPlugin?.options?.contentTitle = null
    }

    /**
     * Copies the current subscriber id again, since init reads it only once.
     */
    fun updateUsername() {
        youboraPlugin?.options?.username = UserProvider.subscriberId
    }

    fun setIsEnabled(enabled: Boolean) {
        youboraPlugin?.options?.isEnabled = enabled
    }
}
