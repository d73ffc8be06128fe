/*
 * Shows the Rover/Judo debug listing in the developer info list. The view model's LiveData feeds
 * the base adapter, and loadData asks the view model to rebuild the list.
 */
package com.vallavel.alliance.sdks.judo.ui

import android.os.Bundle

import androidx.core.os.bundleOf
import androidx.lifecycle.ViewModelProvider

import com.vallavel.alliance.sys.debug.base.ui.DeveloperInfoFragment

class JudoDebugFragment() : DeveloperInfoFragment() {

    private var viewmodel: JudoDebugViewModel? = null

    override fun loadViewModel() {
        viewmodel = ViewModelProvider(this)[JudoDebugViewModel::class.java]
    }

    override fun setupObservers() {

        if(viewmodel != null){
            // The observer is tied to viewLifecycleOwner, so updates stop once the view is
            // destroyed; observation is skipped if loadViewModel has not set the view model yet.
            viewmodel!!.mDebugData.observe(viewLifecycleOwner) {
                mAdapter?.submitList(it)
            }
        }
    }

    override fun loadData() {
        super.loadData()
        viewmodel?.loadData()
    }

    companion object{
        @JvmStatic
        fun create(args: Bundle = bundleOf()) : DeveloperInfoFragment {
            val fragment = JudoDebugFragment()
            fragment.arguments = args
            return fragment
        }
    }
}
