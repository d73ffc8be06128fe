/*
 * Hosts the settings fragments in one container, R.id.root_container, under a toolbar with an up
 * button. The first create adds the root fragment. Each nested PreferenceScreen the fragment asks
 * to open replaces it in the same container and is pushed onto the back stack. Back pops those
 * screens one at a time before the default back handling runs.
 */
package com.vallavel.alliance.components.preference

import android.os.Bundle

import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.FragmentTransaction
import androidx.preference.PreferenceFragmentCompat
import androidx.preference.PreferenceFragmentCompat.OnPreferenceStartScreenCallback
import androidx.preference.PreferenceScreen

import com.vallavel.alliance.core.R
import com.vallavel.alliance.ui.activities.base.AllianceToolbarActivity

class PreferencesActivity : AllianceToolbarActivity(), OnPreferenceStartScreenCallback {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The fragment is added only on the first create; after a configuration change the
        // restored fragments are kept.
        if (savedInstanceState == null) {
            supportFragmentManager
                .beginTransaction()
                .add(R.id.root_container, AlliancePreferenceFragment.create(), "single_pane")
                .commit()
        }
    }

    override fun setupMainViewBinding() {
        // The content layout is set before the base setup runs.
        DataBindingUtil.setContentView<ViewDataBinding>(
            this,
            R.layout.activity_singlepane_toolbar_only
        )

        super.setupMainViewBinding()
    }

    override fun onPreferenceStartScreen(
        caller: PreferenceFragmentCompat,
        preferenceScreen: PreferenceScreen
    ): Boolean {
        val transaction: FragmentTransaction = supportFragmentManager.beginTransaction()
        val args = Bundle()

        // ARG_PREFERENCE_ROOT makes the new fragment show only the screen with this key as its
        // root.
        args.putString(
            PreferenceFragmentCompat.ARG_PREFERENCE_ROOT,
            preferenceScreen.key
        )

        val fragment =
            AlliancePreferenceFragment.create(args)
        transaction.replace(R.id.root_container, fragment, preferenceScreen.key)
        // Pushing the replacement onto the back stack lets back return to the parent screen.
        transaction.addToBackStack(null)
        transaction.commit()

        // Returning true tells the calling fragment that the screen change has been handled here.
        return true
    }

    override fun setupToolbar() {
        super.setupToolbar()
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setDisplayShowHomeEnabled(true)

        // The toolbar shows only the up control, with no title.
        supportActionBar?.setDisplayShowTitleEnabled(false)

        supportActionBar?.setHomeActionContentDescription(getString(R.string.back_to_previous_screen))
    }

    override fun onBackPressed() {
        // popBackStackImmediate returns true only if a nested screen was popped. Otherwise the
        // default back behaviour runs.
        val fragmentPopped = supportFragmentManager.popBackStackImmediate()

        when (fragmentPopped) {
            true -> return
            else -> super.onBackPressed()
        }
    }
}
