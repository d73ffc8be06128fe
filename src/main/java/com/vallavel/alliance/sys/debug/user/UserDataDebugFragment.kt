/*
 * Shows stored user data as a list. loadViewModel creates the view model, and setupObservers
 * watches its mDebugData for the view's lifetime and passes each list to the inherited adapter.
 * Both loadData and the Reload button ask the view model to rebuild that list.
 */
package com.vallavel.alliance.sys.debug.user

import android.os.Bundle
import android.view.View
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.vallavel.alliance.sys.debug.base.ui.DeveloperInfoFragment

/**
 * Developer Screen for the stored user data
 */
class UserDataDebugFragment: DeveloperInfoFragment() {
    private var viewmodel: UserDataDebugViewModel? = null

    companion object {
        @JvmStatic
        fun create(
                args: Bundle = Bundle()
        ): DeveloperInfoFragment {
            return UserDataDebugFragment().apply {
                arguments = args
            }
        }
    }

    override fun loadViewModel() {
        viewmodel = ViewModelProvider(this).get(UserDataDebugViewModel::class.java)
    }

    override fun setupObservers() {
        viewmodel?.let { viewmodel ->
            viewmodel.mDebugData.observe(viewLifecycleOwner, Observer {
                // mAdapter may be null. Each posted list replaces the adapter's current contents.
                mAdapter?.submitList(it)
            })
        }
    }

    override fun loadData() {
        super.loadData()

        viewmodel?.loadData()
    }

    /**
     * Button one is set up before super.setupButtons runs. It is skipped when binding or the
     * button is null.
     */
    override fun setupButtons() {
        binding?.run {
            this.developerButtonOne?.let {
                it.text = "Reload"
                it.visibility = View.VISIBLE

                it.setOnClickListener {
                    viewmodel?.loadData()
                }
            }
        }

        super.setupButtons()
    }
}
