/*
 * Shows remote config values in a developer info list. The view model is loaded, and the list it
 * publishes is observed and handed to the adapter. The first button reloads the data, and the
 * other two buttons are hidden.
 */
package com.vallavel.alliance.sdks.firebaseremoteconfig.ui.debug

import android.os.Bundle
import android.view.View

import androidx.core.os.bundleOf
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider

import com.vallavel.alliance.sys.debug.base.ui.DeveloperInfoFragment

class RemoteConfigDebugFragment : DeveloperInfoFragment() {

    /**
     * Stays null until loadViewModel runs, and every use goes through a safe call, so earlier
     * calls do nothing.
     */
    private var viewmodel: RemoteConfigViewModel? = null

    companion object {
        @JvmStatic fun create(args: Bundle = bundleOf()) : RemoteConfigDebugFragment =
            RemoteConfigDebugFragment().apply { arguments = args }
    }

    override fun loadViewModel() {
        viewmodel = ViewModelProvider(this).get(RemoteConfigViewModel::class.java)
    }

    override fun setupObservers() {
        // Bound to the view lifecycle, so each emitted list replaces the adapter contents only
        // while the view exists.
        viewmodel?.mRemoteConfigMap?.observe(viewLifecycleOwner, Observer {
            mAdapter?.submitList(it)
        })
    }

    override fun loadData() {
        super.loadData()
        viewmodel?.loadData()
    }

    override fun setupButtons() {
        binding?.developerButtonOne?.let { button ->
            button.text = "Reload"
            // Reloading refetches the config, and the list posted by that fetch replaces what is
            // shown.
            button.setOnClickListener {
                viewmodel?.loadData()
            }
        }
        binding?.developerButtonTwo?.visibility = View.GONE
        binding?.developerButtonThree?.visibility = View.GONE

        super.setupButtons()
    }
}
