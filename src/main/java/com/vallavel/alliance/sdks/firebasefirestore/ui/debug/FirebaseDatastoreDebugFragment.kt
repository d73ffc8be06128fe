/*
 * Debug screen that shows the entries published by FirebaseDatastoreDebugViewModel in the base
 * fragment's adapter. It also shows a Reload button that fetches them again. The base class calls
 * loadViewModel before setupObservers and loadData, since both read viewmodel through a null
 * check.
 */
package com.vallavel.alliance.sdks.firebasefirestore.ui.debug

import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModelProvider
import com.vallavel.alliance.sys.debug.base.ui.DeveloperInfoFragment
import kotlin.jvm.JvmStatic

class FirebaseDatastoreDebugFragment : DeveloperInfoFragment() {

    private var viewmodel: FirebaseDatastoreDebugViewModel? = null

    override fun loadViewModel() {
        viewmodel = ViewModelProvider(this)[FirebaseDatastoreDebugViewModel::class.java]
    }

    override fun setupObservers() {
        // Uses viewLifecycleOwner so the observer is removed when the view is destroyed; each
        // emitted list replaces the adapter contents.
        viewmodel?.mDebugData?.observe(viewLifecycleOwner) {
            mAdapter?.submitList(it)
        }
    }

    override fun loadData() {
        super.loadData()
        viewmodel?.loadData()
    }

    override fun setupButtons() {
        binding?.developerButtonOne?.apply {
            this.text = "Reload"
            this.visibility = View.VISIBLE
            // Each tap starts a new load, and the result arrives through the observer set in
            // setupObservers.
            this.setOnClickListener {
                viewmodel?.loadData()
            }
        }
        super.setupButtons()
    }

    companion object {
        @JvmStatic
        fun create(args: Bundle = Bundle()): DeveloperInfoFragment {
            val frag = FirebaseDatastoreDebugFragment()
            frag.arguments = args
            return frag
        }
    }
}
