/*
 * Hosts one OTT fragment chosen by the "component_lookup_key" extra, and swaps it whenever a new
 * intent arrives. While resumed, it registers a listener on OTTHelper so the helper can close it,
 * and it clears that static reference on stop or when finishing. Back navigation, including the
 * toolbar home button, is gated by a flag that setupForComponentKey sets for each key.
 */
package com.vallavel.alliance.components.ott

import android.annotation.SuppressLint
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.MenuItem
import android.widget.FrameLayout
import androidx.core.os.bundleOf
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.commit
import com.vallavel.alliance.components.ott.interfaces.IOTTHelperListener
import com.vallavel.alliance.components.ott.ui.base.OTTBaseActivity
import com.vallavel.alliance.components.ott.ui.base.OTTBaseFragment
import com.vallavel.alliance.components.ott.util.OTTHelper
import com.vallavel.alliance.core.R
import com.vallavel.alliance.core.databinding.ActivityOttBinding
import com.vallavel.alliance.data.AppPersonaProvider
import com.vallavel.alliance.sys.util.android.PackageUtils

class OTTActivity : OTTBaseActivity() {

    lateinit var fragment: OTTBaseFragment
    private lateinit var binding: ActivityOttBinding

    private var rootContainer: FrameLayout? = null

    private var currentComponentKey: String? = null
    /**
     * Starts false, so back is ignored until a key in setupForComponentKey turns it on.
     */
    private var backPressEnabled = false

    private val ottHelperListener: IOTTHelperListener = object : IOTTHelperListener {
        override fun finishOTTActivity() {
            // The static reference is cleared before finishing, so OTTHelper no longer points at
            // this closing activity.
            OTTHelper.ottHelperListener = null
            finish()
        }
    }

    override fun onResume() {
        super.onResume()

        OTTHelper.ottHelperListener = ottHelperListener
    }

    override fun onStop() {
        OTTHelper.ottHelperListener = null
        super.onStop()
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    override fun setupBindings() {
        binding = DataBindingUtil.setContentView(this, R.layout.activity_ott)
        rootContainer = binding.container

        setSupportActionBar(binding.mainToolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setDisplayShowTitleEnabled(false)

        loadToolbarLogo()
    }

    override fun loadFragment() {
        val args = intent?.extras ?: bundleOf()
        fragment = OTTHelper.getFragmentForComponentKey(currentComponentKey, args)
        setupForComponentKey(currentComponentKey)
        // The fragment is replaced, not added, so each new key swaps out the previous fragment in
        // the container.
        supportFragmentManager.commit {
            replace(R.id.container, fragment)
            setReorderingAllowed(true)
        }
    }

    override fun onNewIntent(newIntent: Intent?) {
        super.onNewIntent(newIntent)

        val extras = newIntent?.extras ?: bundleOf()
        handleArguments(extras)
    }

    override fun handleArguments(extras: Bundle) {
        // Both the first launch and onNewIntent come through here, and each call reloads the
        // fragment.
        currentComponentKey = extras.getString("component_lookup_key")
        loadFragment()
    }

    @SuppressLint("GestureBackNavigation")
    override fun onBackPressed() {
        if (!backPressEnabled) {
            return
        }
        if (isTaskRoot) {
            // As the task root, finishing would leave no screen behind, so the current persona's
            // initial deeplink is launched first.
            val intent = Intent(Intent.ACTION_VIEW, Uri.parse(AppPersonaProvider.currentPersona.initialDeepLink))
            intent.let { PackageUtils.safeLaunchIntent(this, intent) }
        }
        OTTHelper.ottHelperListener = null
        finish()
    }

    private fun setupForComponentKey(key: String?) {
        // Keys not listed here leave backPressEnabled unchanged; purchase_handshake is the only
        // key that turns back navigation off.
        when (key) {
            "subscribe_pitch" -> { enableBackPresses() }
            "cleeng_reset_password" -> { enableBackPresses() }
            "cleeng_your_subscriptions" -> { enableBackPresses() }
            "purchase_handshake" -> { disableBackPresses() }
            "cleeng_login" -> { enableBackPresses() }
            "cleeng_sign_up" -> { enableBackPresses() }
            "cleeng_your_account" -> { enableBackPresses() }
        }
    }

    fun enableBackPresses() {
        // The flag and the up arrow are changed on the UI thread, so the methods can be called
        // from any thread.
        runOnUiThread {
            backPressEnabled = true
            supportActionBar?.setDisplayHomeAsUpEnabled(true)
        }
    }

    fun disableBackPresses() {
        runOnUiThread {
            backPressEnabled = false
            supportActionBar?.setDisplayHomeAsUpEnabled(false)
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            // The toolbar up arrow goes through onBackPressed, so it follows the same enable flag
            // and task-root handling.
            android.R.id.home -> {
                onBackPressed()
            }
            else -> {
                super.onOptionsItemSelected(item)
            }
        }
        return super.onOptionsItemSelected(item)
    }

    private fun loadToolbarLogo() {
        // The style config's "top_bar_icon" comes first, then the persona's logoUrl, and the
        // binding gets an empty string when neither is set.
        val logoUrl = persona?.styleConfig?.getStringConfigurationOrNull("top_bar_icon")

        if (logoUrl != null) {
            binding.logoUrl = logoUrl
        } else {
            val defaultLogo = persona?.logoUrl

            if (defaultLogo != null) {
                binding.logoUrl = defaultLogo
            } else {
                binding.logoUrl = ""
            }
        }
    }
}
