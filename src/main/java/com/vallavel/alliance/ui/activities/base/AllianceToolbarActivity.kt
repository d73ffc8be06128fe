/*
 * Hosts a Toolbar as the support action bar and styles it per persona. onCreate first sends the
 * user back to the app's launch intent when no persona is set. It then lets subclasses set the
 * content view, finds and installs the toolbar, and binds an ActionbarBinding to it, in that
 * order. Once AppPersonaProvider hands back the current persona, onValidPersona styles the logo
 * and colors through loadToolbar and observes the release so that onPersonasUpdated restyles it.
 * onResume checks for a forced update and a privacy notice, and both up and back finish the
 * activity.
 */
package com.vallavel.alliance.ui.activities.base

import android.content.res.Configuration
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.MenuItem
import android.view.View

import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModelProvider

import com.vallavel.alliance.components.actionbar.ActionbarViewModel
import com.vallavel.alliance.core.R
import com.vallavel.alliance.core.databinding.ActionbarBinding
import com.vallavel.alliance.data.AppPersonaProvider
import com.vallavel.alliance.data.models.configuration.MenuTreeItem
import com.vallavel.alliance.sys.privacy.util.AlliancePrivacyUtil
import com.vallavel.alliance.sys.providers.ColorProvider
import com.vallavel.alliance.sys.util.android.PackageUtils
import com.vallavel.alliance.ui.util.MenuHelper

import timber.log.Timber

/**
 * A base activity to house a toolbar with a databinding action bar.
 *
 * The activity must place a Toolbar with the id R.id.main_toolbar above all of the relevant
 * app content.
 */
open class AllianceToolbarActivity : AppCompatActivity() {

    protected lateinit var mToolbar: Toolbar
    protected var actionbarBinding: ActionbarBinding? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        // Runs before super.onCreate so the activity can be finished before any layout is built.
        // The order of the three setup calls matters: setupToolbar needs the content view that
        // setupMainViewBinding sets, and setupBindings reads mToolbar, which setupToolbar assigns.
        checkForPersona()
        super.onCreate(savedInstanceState)

        setupMainViewBinding()
        setupToolbar()
        setupBindings()

        AppPersonaProvider.getCurrentPersona {
            onValidPersona(savedInstanceState)
        }
    }

    override fun onResume() {
        super.onResume()

        AppPersonaProvider.getAppStoreRelease { release ->
            if (release.shouldForceUpdate) {
                PackageUtils.showUpdateDialog(this)
            }
        }

        AlliancePrivacyUtil.showPrivacyNoticeIfRequired(this)
    }

    protected open fun onValidPersona(savedInstanceState: Bundle?) {
        loadToolbar()

        AppPersonaProvider.getAppStoreRelease {

            // Each call wraps the current release in a new LiveData that already holds a value.
            // Observing it with this activity as owner delivers that value once the activity is
            // started, which calls onPersonasUpdated and so runs loadToolbar again.
            MutableLiveData(AppPersonaProvider.getAppStoreRelease()).observe(this) {
                onPersonasUpdated()
            }
        }
    }

    protected open fun setupMainViewBinding() {
        // default implementation does nothing, no main content layout
    }

    protected open fun setupBindings() {
        // The binding stays nullable, and every later use goes through a safe call, so without a
        // binding the logo updates are skipped.
        actionbarBinding = DataBindingUtil.bind(mToolbar)
        actionbarBinding?.lifecycleOwner = this
    }

    protected open fun setupToolbar() {
        // mToolbar is lateinit, so reading it before this assignment throws.
        mToolbar = findViewById(R.id.main_toolbar)

        // Use the toolbar as the activity's action bar.
        setSupportActionBar(mToolbar)
    }

    protected open fun loadToolbar() {

        AppPersonaProvider.getAppStoreRelease {
            AppPersonaProvider.getCurrentPersona { p ->

                val styleConfig = p.styleConfig
                // Logo precedence is the style config's "top_bar_icon" first, then the persona's
                // logoUrl, else an empty string. For example, with no style config and logoUrl
                // "a.png", the logo is "a.png".
                val styleUrl = styleConfig?.getStringConfigurationOrNull("top_bar_icon")

                if (styleConfig != null && styleUrl != null) {
                    // ViewModelProvider returns the same ActionbarViewModel for this activity on
                    // every call, so title, state and logo changes all land on one instance.
                    actionbarBinding?.viewModel = getActionBarViewModel().setLogoUrl(styleUrl)
                } else {
                    if (p.logoUrl != null) {
                        actionbarBinding?.viewModel = getActionBarViewModel()
                            .setLogoUrl(p.logoUrl ?: "")
                    } else {
                        actionbarBinding?.viewModel = getActionBarViewModel()
                            .setLogoUrl("")
                    }
                }

                // The same base color fills the toolbar, and a darkened variant of it fills the
                // status and navigation bars.
                val color = ColorProvider.getColor(this, "style_config.toolbar_background_color")
                supportActionBar?.setBackgroundDrawable(ColorDrawable(color))

                window?.statusBarColor = ColorProvider.getDarkenedColor(color)
                window?.navigationBarColor = ColorProvider.getDarkenedColor(color)

            }
        }

    }

    fun setupToolbarTitle(title: String? = null) {
        // A null title leaves the current toolbar text unchanged.
        if (title != null) {
            getActionBarViewModel().setupToolbarText(title)
        }
    }

    fun setupToolbarState(state: ActionbarViewModel.ToolbarState) {
        val viewModel = getActionBarViewModel()
        viewModel.toolbarState = state
    }

    protected open fun onPersonasUpdated() {
        loadToolbar()
    }

    protected fun getActionBarViewModel(): ActionbarViewModel {
        return ViewModelProvider(this).get(ActionbarViewModel::class.java)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The home/up button is routed to onUpPressed, which subclasses can override, instead of
        // to onBackPressed.
        if (item.itemId == android.R.id.home) {
            onUpPressed()
        } else {
            super.onOptionsItemSelected(item)
        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * There is no fragment back stack handling here; back always finishes this activity.
     */
    override fun onBackPressed() {
        // default behavior is no fragment manager built in
        finish()
    }

    open fun onUpPressed() {
        finish()
    }

    /**
     * Check if deeplink is invalid and home is available and not already loaded
     */
    open fun shouldLoadPersonaHome(lookupKey: String?): Boolean {
        // Returns true only when the persona's initial deeplink host is "persona_home" and the key
        // differs. For example, host "persona_home" with key "news" gives true, with key
        // "persona_home" gives false, and any other host gives false.
        return if (AppPersonaProvider.currentPersona.initialDeeplinkHost == "persona_home") {
            lookupKey != "persona_home"
        } else {
            false
        }
    }

    private fun checkForPersona() {
        if (!AppPersonaProvider.hasCurrentPersona()) {
            // finishAffinity clears this task's activities before the launch intent starts. When
            // there is no launch intent, creation continues without a persona.
            val intent = PackageUtils.getLaunchIntentForPackage(this, packageName)
            if (intent != null) {
                finishAffinity()
                startActivity(intent)
            }
        }
    }

    private var mProgress: AlertDialog? = null

    /**
     * Shows a progress dialog with the {@param messageResId}. If no
     * {@param messageResId} is passed, R.string.loading is shown.
     *  @param messageResId
     */
    protected fun showProgressDialog(messageResId: Int = R.string.loading) {
        // Posted to the UI thread so this can be called from any thread. The previous dialog is
        // cancelled first, so at most one dialog is tracked in mProgress.
        runOnUiThread {
            mProgress?.cancel()
            mProgress = AlertDialog.Builder(this)
                .setMessage(messageResId)
                .setCancelable(false)
                .create()
            mProgress?.show()
        }
    }

    /**
     * Hides the progress dialog, if showing.
     */
    fun hideProgressDialog() {
        runOnUiThread {
            mProgress?.cancel()
            mProgress = null
        }
    }

    fun loadLeftOptionsMenu(menuItems: List<MenuTreeItem>?) {
        // The left menu is built only when the release has a bottom nav. The left content inset is
        // then zeroed so the items sit at the toolbar's edge, and otherwise the container is
        // hidden.
        if (AppPersonaProvider.getAppStoreRelease().hasBottomNav()) {
            val lnLayout = actionbarBinding?.toolbarLeftMenuItems
            lnLayout?.let {
                it.visibility = View.VISIBLE
                mToolbar.setContentInsetsAbsolute(0, mToolbar.getContentInsetRight())
                MenuHelper.createToolbarLeftMenu(this, it, menuItems)
            }
        } else {
            actionbarBinding?.toolbarLeftMenuItems?.visibility = View.GONE
        }
    }

    /**
     * Logs the new orientation on any configuration change.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)

        Timber.v(this.javaClass.simpleName + " config change to " + newConfig.orientation)
    }
}
