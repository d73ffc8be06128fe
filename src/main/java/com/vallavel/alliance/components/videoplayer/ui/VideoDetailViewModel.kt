/*
 * Holds the state behind a video detail screen: the video now playing and a list of related videos
 * with ads mixed in. loadData fetches the chosen video and the media list, keeps only eligible
 * Media items, sets the queue flags, and posts the list to mLiveData. The observer from
 * addInternalDataObserver then rebuilds results with ads. The current video, set by loading,
 * clicks or nextVideo, drives setupQueue, which flags the playing item and the next eligible one.
 * An id must be supplied through init or setIdAndLoadData before loading.
 */
package com.vallavel.alliance.components.videoplayer.ui

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.vallavel.alliance.components.media.MediaViewModel
import com.vallavel.alliance.constants.ModelType
import com.vallavel.alliance.content.type.MediaType
import com.vallavel.alliance.data.AppPersonaProvider
import com.vallavel.alliance.data.DataProvider
import com.vallavel.alliance.data.MediaDataProvider
import com.vallavel.alliance.data.models.content.Media
import com.vallavel.alliance.data.models.interfaces.IContent
import com.vallavel.alliance.sys.providers.ComponentProvider
import com.vallavel.alliance.ui.util.ListAdUtil
import com.vallavel.alliance.ui.util.listhelpers.MediaListHelper
import kotlinx.coroutines.launch
import timber.log.Timber

class VideoDetailViewModel: MediaViewModel() {
    val COMPONENT_LOOKUP_KEY = "video_detail"
    private var videoId: String = ""

    val video = MutableLiveData<Media>()

    private var leagueCode: String? = null
    private var teamCode: String? = null
    override fun loadData(skipCache: Boolean) {
        AppPersonaProvider.getCurrentPersona { persona ->
            loadAdDetails(persona)

            viewModelScope.launch {
                try {
                    // Loaded before the list so it can seed video; a result that is not a Media
                    // becomes null at the cast below.
                    val vid: IContent? = DataProvider.loadModelObject(ModelType.MEDIA, videoId, MediaType.video, teamCode = this@VideoDetailViewModel.teamCode, leagueCode = leagueCode)
                    MediaDataProvider.getMedias(MediaType.video, mFilterKey, leagueCode = leagueCode, teamCode = teamCode, cachePolicy = cachePolicy(skipCache)) { mediaList ->
                        if(video.value == null) {
                            video.value = vid as? Media
                        }

                        // Non-Media items drop out too, since their safe cast yields null, which
                        // is not equal to false.
                        val mList = mediaList.filter { (it as? Media)?.excludeFromList == false }.toMutableList()
                        setupQueue(mList)
                        mLiveData.value = mList
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                    Timber.v("Something went wrong with this request for video detail ${e.message}")
                }
            }
        }
    }

    fun reloadVideo () {
        // Reassigns the same value so observers of video fire again; does nothing when no video is
        // set.
        video.value?.let { video.value = it }
    }

    override fun recomputeResultList() {
        // Remove null values from the list
        val resultList = mLiveData.value?.filterNotNull()
        if (resultList != null) {
            results.value = resultList
                ?.let {
                    ListAdUtil.appendAdsToListWithStartPosition(
                        it,
                        this.mAdCode,
                        ComponentProvider.personaComponent(COMPONENT_LOOKUP_KEY)?.trackingName ?: "Video Listing",
                        backgroundResOverrideId = "media_detail_listing_ad_background"
                    )
                }
        }
    }

    /**
     * Stores the id and media type without loading, returning this for chaining.
     */
    fun init(id: String): VideoDetailViewModel {
        videoId = id
        mMediaType = MediaType.video
        return this
    }

    fun updateLeagueCode(code: String?) {
        leagueCode = code
    }
    fun updateTeamCode(code: String?) {
        teamCode = code
    }

    fun setIdAndLoadData(id: String): VideoDetailViewModel {
        // Cleared first because loadData only fills video when it is null.
        video.value = null
        videoId = id
        loadData()
        return this
    }

    fun setupQueue(list: List<Any>?) {
        // Clears every flag first, so at most one item ends up playing and one up next.
        list?.filterIsInstance<Media>()?.forEach {
            it.isCurrentlyPlaying = false
            it.isUpNext = false
        }

        list?.forEachIndexed { index, item ->
            (item as? Media)?.let {
                if (it.id == video.value?.id) {
                    it.isCurrentlyPlaying = true
                    markIsUpNext(index, list)
                    // Stops at the first id match; if nothing matches, the list is left with no
                    // flags set.
                    return
                }
            }
        }
    }

    fun nextVideo(callback: (Media?) -> Unit) {
        video.value?.let {
            it.isCurrentlyPlaying = false
        }

        val list = results.value?.filterIsInstance<Media>()
        var nextMedia: Media? = null

        // The Media filter skips ads in results; null here means the queue has ended, and the
        // callback receives null.
        nextMedia = list?.firstOrNull { it.isUpNext }

        nextMedia?.let {
            video.value = nextMedia
            setupQueue(list)
        }

        callback(nextMedia)
    }

    private fun markIsUpNext(index: Int, list: List<Any>) {
        // Scans forward only, with no wrap: for index 2 in a five-item list it checks 3, then 4,
        // and marks the first eligible Media.
        var nextIndex = index
        while (list.size > nextIndex + 1) {
            nextIndex++
            val item = list[nextIndex]
            if ((item as? Media)?.let { MediaListHelper.canMediaBeMarkedAsUpNext(it) } == true) {
                (item as Media).isUpNext = true
                break
            }
        }
    }

    override fun addInternalDataObserver(observer: LifecycleOwner) {
        mLiveData.observe(observer) { recomputeResultList() }
    }

    override fun handleItemClick(item: Any) {
        (item as? Media)?.let {
            if (it.id != video.value?.id) {
                video.value = it
                setupQueue(results.value)
                // Reassigns results to itself so observers redraw with the new flags.
                results.value = results.value
            }
        }
    }
}
