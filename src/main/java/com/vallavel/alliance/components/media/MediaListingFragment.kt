/*
 * Shows a pull-to-refresh list of media content, with a view model chosen from the article filter
 * type and a cheerleader flag in the arguments. handleArguments must store the filter type before
 * getViewModel reads it. mViewModel is lateinit, so it must be assigned before the adapter,
 * observers, configuration and data loading touch it. Configuration then sets the media type
 * filter and the current persona's key on the view model. Results flow from the view model's
 * LiveData into a ContentRecyclerAdapter, and clicked deep links open through a view intent.
 */
package com.vallavel.alliance.components.media

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.vallavel.alliance.components.cheerleaders.CheerleaderArticleViewModel
import com.vallavel.alliance.components.cheerleaders.CheerleaderGalleryViewModel
import com.vallavel.alliance.components.cheerleaders.CheerleaderVideoViewModel
import com.vallavel.alliance.components.media.articles.ArticleViewModel
import com.vallavel.alliance.components.media.galleries.GalleryViewModel
import com.vallavel.alliance.components.media.latest.LatestViewModel
import com.vallavel.alliance.components.media.videos.VideoViewModel
import com.vallavel.alliance.core.R
import com.vallavel.alliance.data.AppPersonaProvider
import com.vallavel.alliance.data.models.configuration.Component
import com.vallavel.alliance.data.models.configuration.Configuration
import com.vallavel.alliance.data.models.configuration.Persona
import com.vallavel.alliance.sys.providers.ResourceProvider
import com.vallavel.alliance.sys.util.android.PackageUtils
import com.vallavel.alliance.ui.adapters.ContentRecyclerAdapter
import com.vallavel.alliance.ui.adapters.decorations.AllianceHorizontalDividerItemDecoration
import com.vallavel.alliance.ui.fragments.base.AllianceListFragment

/**
 * A fragment that initializes an AllianceListFragment with a [ContentRecyclerAdapter]
 * and the [MediaViewModel] chosen by the article filter type. The media type filter is
 * read from the component configuration or derived from the component's lookup key.
 */
class MediaListingFragment : AllianceListFragment() {

    /**
     * Filter type that selects which view model backs this listing
     */
    private var mFilterType: ArticleType =
            ArticleType.ARTICLE


    /**
     * Assigned only in getViewModel; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var mViewModel: MediaViewModel

    override fun getViewModel() {
        // A missing arguments bundle or a missing flag both count as not cheerleader media.
        val isCheerleaderMedia = arguments?.getBoolean("is_cheerleader_media", false) == true

        // Cheerleader listings have only article, video and gallery models, so every other filter
        // type, including ALL and AUDIO, gets the article model.
        if (isCheerleaderMedia) {
            mViewModel = when (mFilterType) {
                ArticleType.ARTICLE -> ViewModelProvider(this)[CheerleaderArticleViewModel::class.java]
                ArticleType.VIDEO -> ViewModelProvider(this)[CheerleaderVideoViewModel::class.java]
                ArticleType.GALLERY -> ViewModelProvider(this)[CheerleaderGalleryViewModel::class.java]
                else -> ViewModelProvider(this)[CheerleaderArticleViewModel::class.java]
            }
        } else {
            // EVENT and HIGHLIGHT have no model of their own and fall back to ArticleViewModel. A
            // provider scoped to this fragment returns the same instance per class for as long as
            // the fragment's view model store lives.
            mViewModel = when (mFilterType) {
                ArticleType.ARTICLE -> ViewModelProvider(this).get(ArticleViewModel::class.java)
                ArticleType.VIDEO -> ViewModelProvider(this).get(VideoViewModel::class.java)
                ArticleType.GALLERY -> ViewModelProvider(this).get(GalleryViewModel::class.java)
                ArticleType.AUDIO -> ViewModelProvider(this).get(AudioViewModel::class.java)
                ArticleType.ALL -> ViewModelProvider(this).get(LatestViewModel::class.java)
                else -> ViewModelProvider(this).get(ArticleViewModel::class.java)
            }
        }
        // Registers under the key default a deep link template on the app's internal URL scheme
        // that carries {Media.url} as the link parameter.
        mViewModel.addDeepLink(
            "default",
            "${getString(R.string.ALLIANCE_INTERNAL_URL_SCHEME)}://open_webview?link={Media.url}"
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Pull to refresh is enabled here, and the results observer calls onRefreshComplete after
        // each update.
        mRefreshLayout?.isEnabled = true
    }

    override fun setupAdapter() {
        // Needs mViewModel, so getViewModel must already have run.
        mAdapter = ContentRecyclerAdapter(mViewModel)
    }

    override fun setupViewModelListeners() {
        this.mViewModel.addInternalDataObserver(this)
        // The observers are tied to this fragment's lifecycle, so they stop receiving updates once
        // it is destroyed.
        mViewModel.results.observe(this, object : Observer<List<*>?> {
            override fun onChanged(data: List<*>?) {
                // Reads the live value rather than the callback argument.
                mAdapter.submitList(mViewModel.results.value)
                binding.isLoading = false
                // isEmpty follows the callback argument, so a null list and an empty list both
                // count as empty.
                binding.isEmpty = data.isNullOrEmpty()
                onRefreshComplete()
            }
        })
        // links clicked within the listing are opened through a view intent
        mViewModel.onClickDeepLink.observe(this) { deepLink: Uri ->
            PackageUtils.safeLaunchIntent(
                context,
                Intent(Intent.ACTION_VIEW, deepLink)
            )
        }
    }

    /**
     * Does nothing to the media type when mComponent is null. The persona key is applied whenever
     * the persona provider invokes its callback.
     */
    override fun handleConfiguration(configuration: Map<String, Configuration>) {
        super.handleConfiguration(configuration)
        mComponent?.let { component ->
            val mediaFilter = component.getStringConfiguration(MEDIA_TYPE_FILTER_BY)
            // A media_type_filter_by value in the component configuration wins. Only when it is
            // absent is the filter looked up from resources by the component's key.
            if (mediaFilter != null) {
                mViewModel.setMediaType(mediaFilter)
            } else {
                // For a lookup key of video_listing the name becomes video. replace is
                // case-sensitive and drops every occurrence of _listing, not only a trailing one.
                val componentName = component.lookupKey.replace("_listing", "", false)
                mViewModel.setMediaType(getFilterByFromComponentKey(componentName))
            }
        }

        //now get the current persona and apply it to the ViewModel to get the best results
        AppPersonaProvider.getCurrentPersona { persona: Persona ->
            mViewModel.setFilterKey(persona.lookupKey)
        }
    }

    /**
     * For a component name of video, this looks up the string resource keyed
     * video_media_type_filter_by.
     */
    private fun getFilterByFromComponentKey(componentName: String) =
        ResourceProvider.getString("${componentName}_${MEDIA_TYPE_FILTER_BY}")

    override fun handleArguments() {
        super.handleArguments()
        // Without arguments the filter stays ARTICLE, and a missing or non-ArticleType value also
        // falls back to ARTICLE.
        arguments?.let { bundle ->
            mFilterType = (bundle.getSerializable("article_filter_type") as? ArticleType)
                ?: ArticleType.ARTICLE
        }

    }

    /**
     * Loading and refreshing both go straight to the view model, and their data arrives through
     * the results observer.
     */
    override fun loadData() {
        mViewModel.loadData()
    }

    override fun refreshData() {
        mViewModel.refresh()
    }

    /**
     * The dividers are transparent, so they only add spacing, sized by the two dimension
     * resources.
     */
    override fun setupRecyclerDividers() {
        mRecyclerView.addItemDecoration(
            AllianceHorizontalDividerItemDecoration.Builder(context)
                .sizeResIds(
                    R.dimen.divider_article,
                    R.dimen.divider_article_marketing
                )
                .colorResId(android.R.color.transparent)
                .build()
        )
    }

    /**
     * Hands the component straight to the view model, so mViewModel must already be set.
     */
    override fun setComponentToViewModel(component: Component) {
        mViewModel.setComponent(component)
    }

    companion object {
        /**
         * Used both as the configuration name and as the suffix of the resource key in
         * getFilterByFromComponentKey.
         */
        private const val MEDIA_TYPE_FILTER_BY = "media_type_filter_by"

        /**
         * Convenience method for instantiating this class
         *
         * @param arguments [Bundle] to attach to the instantiated fragment.
         * @return An instance of a [MediaListingFragment]
         */
        @JvmStatic
        fun create(arguments: Bundle = Bundle()): MediaListingFragment {
            // With the default empty bundle the listing shows articles and is not cheerleader
            // media.
            return MediaListingFragment().apply {
                setArguments(arguments)
            }
        }
    }
}
