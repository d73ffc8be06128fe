/*
 * Shows DependencyViewModel's list through the adapter inherited from DeveloperInfoFragment.
 * loadViewModel must run before setupObservers and loadData, because both do nothing while
 * viewmodel is null.
 */
package com.vallavel.alliance.sys.debug.dependencyinfo.ui

import android.os.Bundle
import androidx.core.os.bundleOf
import androidx.lifecycle.ViewModelProvider
import com.vallavel.alliance.sys.debug.base.ui.DeveloperInfoFragment
import kotlin.jvm.JvmStatic

public class SdkAndDependencyInfoFragment : DeveloperInfoFragment() {

    private var viewmodel: DependencyViewModel? = null

    companion object {
        @JvmStatic
        fun create(args: Bundle = bundleOf()): SdkAndDependencyInfoFragment {
            val fragment = SdkAndDependencyInfoFragment()
            fragment.arguments = args
            return fragment
        }
    }

    override fun loadViewModel() {
        viewmodel = ViewModelProvider(this)[DependencyViewModel::class.java]
    }

    override fun setupObservers() {
        // Observing with viewLifecycleOwner stops list updates once the fragment's view is
        // destroyed.
        viewmodel?.mDebugData?.observe(viewLifecycleOwner) {
            mAdapter?.submitList(it)
        }
    }

    override fun loadData(){
        super.loadData()
        viewmodel?.loadData()
    }
}
