package com.vallavel.alliance.ui.activities.base

import android.os.Bundle
import android.view.MenuItem
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.preference.PreferenceFragmentCompat
import androidx.preference.PreferenceScreen

import com.vallavel.alliance.core.R
import com.vallavel.alliance.ui.fragments.base.BaseDebugScreenFragment

/**
 * A base activity to house a PreferenceFragmentCompat.
 *
 * The layout being inflated must contain a container that
 * has R.id.root_container as its id, AND have a Toolbar with the
 * id R.id.main_toolbar
 */
abstract class AllianceBMSActivity : AppCompatActivity(),
    PreferenceFragmentCompat.OnPreferenceStartScreenCallback {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_preferences)
        val mToolbar = findViewById<Toolbar>(R.id.main_toolbar)
        setSupportActionBar(mToolbar)

        setupToolbar()

        // The initial pane is added only on a first create, with a fresh empty Bundle rather
        // than the intent extras; after recreation the fragment manager restores it.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                .add(R.id.root_container, getDebugFragment(Bundle()), "single_pane")
                .commit()
        }
    }

    abstract fun getDebugFragment(args: Bundle?): BaseDebugScreenFragment

    open fun getScreenTitle(): String = "Settings"

    /**
     * Each nested PreferenceScreen opens as a new fragment rooted at that screen's key; returning
     * true tells the caller the navigation was handled.
     */
    override fun onPreferenceStartScreen(
        caller: PreferenceFragmentCompat,
        preferenceScreen: PreferenceScreen
    ): Boolean {
        val transaction = supportFragmentManager.beginTransaction()

        val args = Bundle().apply {
            putString(PreferenceFragmentCompat.ARG_PREFERENCE_ROOT, preferenceScreen.key)
        }

        val fragment = getDebugFragment(args)
        transaction.replace(R.id.root_container, fragment, preferenceScreen.key)
        // Adding to the back stack lets onBackPressed pop back to the parent screen instead of
        // closing the activity.
        transaction.addToBackStack(null)
        transaction.commit()
        return true
    }

    /**
     * Requires setSupportActionBar to have run first, otherwise supportActionBar is null and the
     * home and title flags are skipped.
     */
    protected fun setupToolbar() {
        toolbarTitle = findViewById(R.id.toolbar_title)

        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setDisplayShowHomeEnabled(true)

        // The built-in title is hidden because the title is drawn in R.id.toolbar_title instead.
        supportActionBar?.setDisplayShowTitleEnabled(false)
        setScreenTitle(getScreenTitle())
    }

    override fun onBackPressed() {
        // Pops one nested screen if any; only when the back stack is empty does back close the
        // activity.
        if (!supportFragmentManager.popBackStackImmediate()) {
            super.onBackPressed()
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            onBackPressed()
        } else {
            super.onOptionsItemSelected(item)
        }
        return super.onOptionsItemSelected(item)
    }

    private var toolbarTitle: TextView? = null
    private fun setScreenTitle(title: String?) {
        toolbarTitle?.text = title ?: ""
    }
}
