/*
 * Shows the Ignite debug rows in the base developer info list and adds a Reload button while
 * hiding the other two buttons. loadViewModel has to run before setupObservers and loadData,
 * because both go through the nullable view model field and do nothing while it is null.
 */
package com.vallavel.alliance.sdks.ticketmaster2.ui.debug

import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import androidx.lifecycle.ViewModelProvider
import com.vallavel.alliance.sys.debug.base.ui.DeveloperInfoFragment

class IgniteDeveloperInfoFragment:DeveloperInfoFragment() {

    companion object {
        @JvmStatic
        fun create(args: Bundle = bundleOf()): IgniteDeveloperInfoFragment {
            return IgniteDeveloperInfoFragment().apply { arguments = args }
        }
    }

    private var viewmodel:IgniteDebugViewModel? = null

    override fun loadViewModel() {
        viewmodel = ViewModelProvider(this)[IgniteDebugViewModel::class.java]
    }

    override fun setupObservers() {
        // Observing with the view lifecycle means the adapter stops getting lists once the view is
        // destroyed.
        viewmodel?.mDebugData?.observe(viewLifecycleOwner, { list ->
            mAdapter?.submitList(list)
        })
    }

    override fun loadData() {
        super.loadData()
        viewmodel?.loadData()
    }

    override fun setupButtons() {
        binding?.let { viewBinding ->
            viewBinding.developerButtonOne.apply {
                text = "Reload"
                visibility = View.VISIBLE
                // Reload rebuilds the list without calling the base loadData.
                setOnClickListener { viewmodel?.loadData() }
            }

            viewBinding.developerButtonTwo.visibility = View.GONE
            viewBinding.developerButtonThree.visibility = View.GONE


        }

        super.setupButtons()

    }
}
