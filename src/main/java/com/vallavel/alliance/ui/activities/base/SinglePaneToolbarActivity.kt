/*
 * Shows one fragment pane below the toolbar. The parent onCreate inflates
 * activity_singlepane_toolbar_only and sets up the toolbar before setFragmentPane runs. That
 * method reuses the fragment tagged "single_pane" after recreation, or creates one with
 * onCreatePane and adds it to root_container. Share requests go to that fragment when it is an
 * AllianceFragment.
 */
package com.vallavel.alliance.ui.activities.base

import android.content.Intent
import android.os.Bundle

import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.Fragment

import com.vallavel.alliance.core.R
import com.vallavel.alliance.ui.activities.interfaces.SharableContext
import com.vallavel.alliance.ui.activities.interfaces.SinglePaneActivity
import com.vallavel.alliance.ui.fragments.AllianceFragment

/**
 * A base class for activities that require a single "pane", and have a toolbar at the top.
 */
abstract class SinglePaneToolbarActivity : AllianceToolbarActivity(), SinglePaneActivity, SharableContext {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setFragmentPane(savedInstanceState)
    }

    open fun setFragmentPane(savedInstanceState: Bundle?) {
        // The existing fragment is reused only when there is saved state and the tagged fragment
        // was restored. Otherwise a new pane is created and added.
        if (savedInstanceState != null && supportFragmentManager.findFragmentByTag("single_pane") != null) {
            mFragment = supportFragmentManager
                    .findFragmentByTag("single_pane") as Fragment
        } else {
            mFragment = onCreatePane()

            mFragment.let { fragment ->

                val fragmentArgs = Bundle().apply {
                    // The fragment's own arguments go in first and the intent extras second, so an
                    // extra with the same key wins. For example, arguments {id=1} and extras
                    // {id=2} give id=2.
                    fragment.arguments?.let {
                        putAll(it)
                    }

                    intent?.let {
                        it.extras?.let { extras ->
                            putAll(extras)
                        }
                    }
                }

                fragment.arguments = fragmentArgs

                supportFragmentManager.beginTransaction()
                    .add(R.id.root_container, fragment, "single_pane")
                    .commit()
            }
        }
    }

    /**
     * This is lateinit and assigned only in setFragmentPane, so calling getShareIntent before that
     * throws.
     */
    lateinit var mFragment: Fragment

    /**
     * Create the base content view, which includes a content and toolbar
     */
    override fun setupMainViewBinding() {
        DataBindingUtil
                .setContentView<ViewDataBinding>(this, R.layout.activity_singlepane_toolbar_only)
        super.setupMainViewBinding()
    }

    override fun setupToolbar() {
        super.setupToolbar()

        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setDisplayShowHomeEnabled(true)

        supportActionBar?.setDisplayShowTitleEnabled(false)
    }

    override fun getShareIntent(): Intent? {
        return when(mFragment) {
            is AllianceFragment -> (mFragment as AllianceFragment).getShareIntent()
            else -> null
        }
    }

    abstract override fun onCreatePane(): Fragment
}
