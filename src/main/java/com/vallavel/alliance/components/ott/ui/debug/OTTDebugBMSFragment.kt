/*
 * Developer-info fragment for OTT data. It gets OTTDebugViewModel from ViewModelProvider, asks it
 * to load its rows, and sends each list that mDebugData emits to the inherited adapter. Three
 * buttons call the view model to reload the rows, refresh access tags from the network, or sync
 * purchases.
 */
package com.vallavel.alliance.components.ott.ui.debug

import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModelProvider
import com.vallavel.alliance.sys.debug.base.ui.DeveloperInfoFragment

class OTTDebugBMSFragment : DeveloperInfoFragment() {
  private var viewmodel: OTTDebugViewModel? = null

  companion object {
    @JvmStatic
    fun create(args: Bundle = Bundle()): OTTDebugBMSFragment {
      val frag = OTTDebugBMSFragment()
      frag.arguments = args
      return frag
    }
  }

  override fun loadViewModel() {
    viewmodel = ViewModelProvider(this).get(OTTDebugViewModel::class.java)
  }

  override fun loadData() {
    super.loadData()
    // This runs after the parent's loadData. If loadViewModel has not yet set viewmodel, the safe
    // call skips the load.
    viewmodel?.loadData()
  }

  override fun setupObservers() {
    // Observing with viewLifecycleOwner stops updates once the view is destroyed. Each new list
    // replaces the adapter's contents through submitList.
    viewmodel?.mDebugData?.observe(viewLifecycleOwner) {
      mAdapter?.submitList(it)
    }
  }

  override fun setupButtons() {
    binding?.developerButtonOne?.let {
      it.text = "Load"
      it.visibility = View.VISIBLE

      it.setOnClickListener {
        viewmodel?.loadData()
      }
    }

    binding?.developerButtonTwo?.let {
      it.text = "Reload Tags"
      it.visibility = View.VISIBLE

      it.setOnClickListener {
        viewmodel?.reloadAccessTagsFromNetwork()
      }
    }

    binding?.developerButtonThree?.let {
      it.text = "Sync Purchases"
      it.visibility = View.VISIBLE

      it.setOnClickListener {
        viewmodel?.syncPurchases()
      }
    }

    super.setupButtons()
  }
}
