/*
 * Fills the list fragment's hooks. The view model is created with the gallery id and a default
 * photo deep link. The adapter renders grid cells. Each results emission fills the grid and ends
 * the refresh. A component may replace the deep link, and if the replacement comes out empty, the
 * default is restored. Taps come back as deep links, which are launched as view intents.
 */
package com.vallavel.alliance.components.media.galleries

import android.content.Intent
import android.os.Bundle
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import com.vallavel.alliance.core.R
import com.vallavel.alliance.data.models.configuration.Component
import com.vallavel.alliance.sys.util.android.PackageUtils
import com.vallavel.alliance.ui.adapters.ContentRecyclerAdapter
import com.vallavel.alliance.ui.adapters.DataBindingAdapter
import com.vallavel.alliance.ui.fragments.base.AllianceListFragment

/**
 * Grid of the photos of the gallery given by the "gallery_id" argument. A tap opens the photo pager
 * at that photo, unless the component configures another "on_tap_deeplink".
 */
class GalleryDetailFragment : AllianceListFragment() {

    lateinit var mViewModel: GalleryDetailViewModel

    override fun getViewModel() {
        mViewModel = ViewModelProvider(this)[GalleryDetailViewModel::class.java]
        // With no arguments the id is null, and the load then asks for a null medium.
        mViewModel.mediaId = arguments?.getString("gallery_id")
        // A template. The brace placeholders are left unexpanded here.
        mViewModel.deeplink = "${getString(R.string.ALLIANCE_INTERNAL_URL_SCHEME)}://photo_detail?gallery_id={Photo.media_id}&photo_id={Photo.id}"
    }

    override fun setupAdapter() {
        mAdapter = object : DataBindingAdapter<Any>(ContentRecyclerAdapter.DiffCallback()) {
            override fun getItemViewType(position: Int) = R.layout.grid_item_gallery
        }
        // Runs after getViewModel, because mViewModel must already be set.
        mAdapter.mContentViewModel = mViewModel
    }

    override fun setupRecyclerLayoutManager() {
        mRecyclerView.layoutManager = GridLayoutManager(activity, 3)
    }

    override fun setComponentToViewModel(component: Component) {
        // Saved first because setComponent may overwrite deeplink. If the component leaves it
        // empty, the saved default is written back.
        val defaultDeepLink = mViewModel.deeplink
        mViewModel.setComponent(component)
        if (mViewModel.deeplink.isEmpty()) {
            mViewModel.deeplink = defaultDeepLink
        }
    }

    override fun setupViewModelListeners() {
        mViewModel.results.observe(this) {
            mAdapter.submitList(it)
            binding.isLoading = false
            // A null list also counts as empty.
            binding.isEmpty = it.isNullOrEmpty()
            onRefreshComplete()
        }
        mViewModel.onClickDeepLink.observe(this) {
            // safeLaunchIntent receives the fragment's context, which is null once the fragment is
            // detached.
            PackageUtils.safeLaunchIntent(context, Intent(Intent.ACTION_VIEW, it))
        }
    }

    override fun loadData() {
        mViewModel.loadData()
    }

    companion object {
        @JvmStatic
        fun create(arguments: Bundle = Bundle()) = GalleryDetailFragment().apply { this.arguments = arguments }
    }
}
