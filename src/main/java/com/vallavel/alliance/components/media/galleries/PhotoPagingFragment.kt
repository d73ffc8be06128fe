/*
 * The view model loads the gallery once for each fragment instance. Every results emission
 * replaces the photo list, rebuilds all pages, jumps to the photo whose id is held in the
 * arguments, and reports that photo as viewed. Swiping writes the new photo id back into the
 * arguments, so the arguments always name the page on screen, and a later emission returns to it.
 * Each page is an inflated binding that wraps a PhotoDetailItem.
 */
package com.vallavel.alliance.components.media.galleries

import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager
import com.vallavel.alliance.core.databinding.FragmentEmptyPagerBinding
import com.vallavel.alliance.core.databinding.PagerItemPhotoDetailBinding
import com.vallavel.alliance.data.models.content.Photo
import com.vallavel.alliance.sys.bootstrap.CoreModule
import com.vallavel.alliance.sys.extensions.dispatchMainThread
import com.vallavel.alliance.sys.redux.actions.UserViewedPhoto
import com.vallavel.alliance.ui.fragments.AllianceFragment
import com.vallavel.alliance.ui.util.MenuHelper

/**
 * Pages through the photos of the gallery given by the "gallery_id" argument, starting at the photo
 * given by "photo_id". The photo on screen is the one the share item shares.
 */
class PhotoPagingFragment : AllianceFragment() {

    lateinit var binding: FragmentEmptyPagerBinding
    lateinit var mViewModel: GalleryDetailViewModel
    /**
     * Read by the pager adapter, and empty until the first results arrive, so the pager starts
     * with no pages.
     */
    private var mPhotos: List<Photo> = emptyList()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Needed for onCreateOptionsMenu to be called, and with it the share item.
        setHasOptionsMenu(true)
        // Scoped to the fragment, so it outlives view recreation and keeps its results.
        mViewModel = ViewModelProvider(this)[GalleryDetailViewModel::class.java]
        mViewModel.mediaId = arguments?.getString("gallery_id")
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentEmptyPagerBinding.inflate(inflater, container, false)
        // Shows the spinner until the first emission.
        binding.isLoading = true
        binding.isEmpty = false
        mRootViewGroup = binding.root
        return mRootViewGroup
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.pager.adapter = PhotoPagerAdapter()
        binding.pager.addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
            override fun onPageSelected(position: Int) {
                // Arguments stay with the fragment, so a recreated fragment reopens on this photo.
                arguments?.putString("photo_id", mPhotos.getOrNull(position)?.id)
                // A position beyond the list reports a null photo.
                CoreModule.mainStore.dispatchMainThread(UserViewedPhoto(mPhotos.getOrNull(position)))
            }
        })

        // Bound to the view's lifecycle, so a recreated view does not stack a second observer.
        mViewModel.results.observe(viewLifecycleOwner) { results ->
            mPhotos = results.orEmpty().filterIsInstance<Photo>()
            // Called after the list is swapped. Because getItemPosition returns POSITION_NONE,
            // every page is rebuilt from the new list.
            binding.pager.adapter?.notifyDataSetChanged()
            binding.isLoading = false
            binding.isEmpty = mPhotos.isEmpty()

            // indexOfFirst returns -1 when no photo matches or photo_id is missing, and coercion
            // turns that into the first photo.
            val position = mPhotos.indexOfFirst { it.id == arguments?.getString("photo_id") }.coerceAtLeast(0)
            binding.pager.setCurrentItem(position, false)
            // Reported here as well, because the pager fires no page change when it already shows
            // this position.
            CoreModule.mainStore.dispatchMainThread(UserViewedPhoto(mPhotos.getOrNull(position)))
        }
        // A view model that already holds results, for example after the view is recreated, is not
        // asked to load again.
        if (mViewModel.results.value == null) {
            mViewModel.loadData()
        }
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        MenuHelper.createPhotoDetailShareMenuItem(context, menu)
    }

    private inner class PhotoPagerAdapter : PagerAdapter() {

        override fun getCount() = mPhotos.size

        /**
         * A page's root view serves as its own key object.
         */
        override fun isViewFromObject(view: View, `object`: Any) = view == `object`

        override fun instantiateItem(container: ViewGroup, position: Int): Any {
            // Attached to the container on inflation, and destroyItem removes it again.
            val page = PagerItemPhotoDetailBinding.inflate(LayoutInflater.from(container.context), container, true)
            page.item = PhotoDetailItem(mPhotos[position])
            page.executePendingBindings()
            return page.root
        }

        override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
            container.removeView(`object` as View)
        }

        // Pages are rebuilt when the photo list changes.
        override fun getItemPosition(`object`: Any) = POSITION_NONE
    }

    companion object {
        @JvmStatic
        fun create(arguments: Bundle = Bundle()) = PhotoPagingFragment().apply { this.arguments = arguments }
    }
}
