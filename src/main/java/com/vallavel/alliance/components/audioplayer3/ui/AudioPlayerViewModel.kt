/*
 * Backs the audio player screen: it loads the audio media listing, marks which entry is playing,
 * and hands playback requests to the service listener obtained from AudioServiceManager. A listing
 * flows from loadData through a filter and setupQueue into mLiveData, and recomputeResultList
 * later turns that into the ad-mixed results list. Playback requests, whether from a Bundle, a
 * Media object or a resolved .pls playlist, end in setMediaItemAndPlay or setupLiveAudioStream.
 * Both push an item to the service and write AudioServiceManager.currentAudioItem, which this
 * class shares with the service side and reads back to decide live state, sharing and whether a
 * request repeats the current item.
 */
package com.vallavel.alliance.components.audioplayer3.ui

import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.vallavel.alliance.components.audioplayer3.data.AllianceAudioDataLoader
import com.vallavel.alliance.components.audioplayer3.helpers.AudioDetails
import com.vallavel.alliance.components.audioplayer3.service.AudioPlayerServiceListener
import com.vallavel.alliance.components.audioplayer3.service.AudioServiceManager
import com.vallavel.alliance.components.audioplayer3.utils.AudioHelper
import com.vallavel.alliance.components.audioplayer3.utils.PlaylistUtility
import com.vallavel.alliance.components.media.MediaViewModel
import com.vallavel.alliance.content.type.MediaType
import com.vallavel.alliance.core.R
import com.vallavel.alliance.data.AppPersonaProvider
import com.vallavel.alliance.data.MediaDataProvider
import com.vallavel.alliance.data.models.configuration.Component
import com.vallavel.alliance.data.models.content.Media
import com.vallavel.alliance.sys.providers.ComponentProvider
import com.vallavel.alliance.sys.providers.LanguageProvider
import com.vallavel.alliance.sys.providers.UriProvider
import com.vallavel.alliance.sys.util.ShareHelper
import com.vallavel.alliance.ui.util.ListAdUtil
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import timber.log.Timber

class AudioPlayerViewModel() : MediaViewModel() {

    var audioComponent: Component? = null

    var currentActiveItem: Media? = null
    var onClickNewItem = MutableLiveData<Media>()
    /**
     * Compared against Media.id in setupQueue to decide which entry is flagged as playing; the
     * empty start matches no item with a non-empty id.
     */
    var currentActiveId: String? = ""

    /**
     * 100 is the same placeholder duration posted for live streams, so a fresh model and a live
     * stream start with the same scale.
     */
    var duration = MutableLiveData(100L)
    var progress = MutableLiveData(0f)

    var progressString = MutableLiveData("00:00")
    var durationString = MutableLiveData("00:00")

    var isLive : MutableLiveData<Boolean>
    var isPlaying : MutableLiveData<Boolean>

    var audioPlayerServiceListener : AudioPlayerServiceListener? = null

    /**
     * Values are snapshots of the service state at construction time; later changes arrive only
     * through the setters and posts below.
     */
    init {
        isLive = MutableLiveData(AudioServiceManager.currentAudioItem.audioDetails?.isLive ?: false)
        isPlaying = MutableLiveData(AudioServiceManager.isPlayerPlaying())
        mMediaType = MediaType.audio
        audioPlayerServiceListener = AudioServiceManager.getServiceListener()
    }

    /**
     * When nothing is playing, the defaults (duration 100, progress 0) are left untouched.
     */
    fun setupInitialState(){
        if (AudioServiceManager.isPlayerPlaying()){
            duration.value = audioPlayerServiceListener?.duration
            progress.value = audioPlayerServiceListener?.progress?.toFloat()
            currentActiveId = AudioServiceManager.currentAudioItem.audioDetails?.id
        }
    }

    override fun loadData(skipCache: Boolean) {
        AppPersonaProvider.getCurrentPersona { currentPersona ->
            loadAdDetails(currentPersona)

            audioComponent = ComponentProvider.component("audio_detail")
            AudioServiceManager.currentAudioItem.audioComponent = audioComponent

            viewModelScope.launch(Dispatchers.IO) {
                try {
                    val cachePolicy = cachePolicy(skipCache)

                    // `(it as? Media)?.excludeFromList == false` drops non-Media entries as well,
                    // because their null result is not equal to false. The flags are set by
                    // setupQueue before the list is posted, and postValue is used because the
                    // callback may arrive off the main thread.
                    val listingCompletion: (List<Any>) -> Unit = { items ->
                        val resultList = items.filterTo(ArrayList()) { (it as? Media)?.excludeFromList == false }
                        setupQueue(resultList)
                        mLiveData.postValue(resultList)
                    }

                    MediaDataProvider.getMedias(MediaType.audio, cachePolicy = cachePolicy, callback = listingCompletion)

                } catch (ex: Exception) {
                    Timber.v("Failed to load audio detail listing for audio player with error: " + ex.message)
                    ex.printStackTrace()
                }
            }
        }
    }

    /**
     * The assignments run in a coroutine on Main, so callers see the new id and item only after
     * that coroutine runs. A persona live stream that is playing forces isLive to true, whatever
     * the item says.
     */
    fun setCurrentActiveItem(id: String?, item: Media?) {
        viewModelScope.launch(Dispatchers.Main) {
                currentActiveId = id
                currentActiveItem = item

                if (AudioServiceManager.currentAudioItem.audioDetails?.isPersonaLiveAudio == true &&
                    AudioServiceManager.isPlayerPlaying()
                ) {
                    isLive.postValue(true)
                } else {
                    isLive.postValue(currentActiveItem?.isLive ?: false)
                }
        }
    }

    /**
     * First every Media flag is cleared, then the first item whose id matches is flagged and
     * `return` leaves setupQueue itself. With duplicate ids, only the earliest is marked. Example:
     * for [a, b, c] with currentActiveId "b", only b becomes playing and setCurrentActiveItem("b",
     * b) is called.
     */
    fun setupQueue(currentList: List<Any?>?) {
        currentList?.forEach { (it as? Media)?.isCurrentlyPlaying = false }
        currentList?.forEach {
            val item = (it as? Media)
            if (item != null && item.id == currentActiveId) {
                item.isCurrentlyPlaying = true
                setCurrentActiveItem(currentActiveId, item)
                return
            }
        }
    }

    /**
     * A missing "is_audio_stream" reads as false and takes the on-demand path. A live stream shows
     * a full bar: duration 100 and progress 100.
     */
    fun playOrResumeWithArgs(args: Bundle, callback: (Media?) ->Unit) {
        if (args.getBoolean("is_audio_stream")) {
            isLive.postValue(true)
            duration.postValue(100L)
            progress.postValue(100f)
            setupLiveAudioStream(args)
        } else {
            setupAudioPlaybackStreamWithArgs(args, callback = callback)
        }
    }

    /**
     * The check on extractedMediaUrl means a playlist that was resolved once is not parsed again.
     */
    fun playOrResumeWithMediaObject(media: Media, trackName: String = "", callback: (Media) -> Unit = { }) {
        // .pls playlists are resolved to their first stream url before playback
        if (media.mediaUrl.contains(".pls") && media.extractedMediaUrl == null) {
            loadPLS(media,
                callback = { updatedMedia ->
                    // the playlist is read off the main thread; the player is only used on it
                    Handler(Looper.getMainLooper()).post {
                        setMediaItemAndPlay(updatedMedia, trackName)
                        callback(updatedMedia)
                    }
                })
        } else {
            setMediaItemAndPlay(media, trackName)
            callback(media)
        }
    }

    /**
     * The new details are built from the media plus the previous details. The service gets the
     * item before the shared currentAudioItem is overwritten. The playing flags are then refreshed
     * on results, the ad-mixed list, and not on mLiveData.
     */
    private fun setMediaItemAndPlay(media: Media, trackName: String = "") {
        val audioDetails = AudioHelper.generateAudioDetailsFromMediaObject(media, AudioServiceManager.currentAudioItem.audioDetails, trackName)
        audioPlayerServiceListener?.addMediaItem(
            mediaItem = AudioHelper.getMediaItem(audioDetails.title, audioDetails.audioUrl),
            live = media.isLive,
            audioDetails = audioDetails,
            media = media
        )
        AudioServiceManager.currentAudioItem.currentAudioObject = media
        AudioServiceManager.currentAudioItem.audioDetails = audioDetails
        setCurrentActiveItem(media.id, media)
        val currentList = results.value
        setupQueue(currentList)
    }

    /**
     * The "" default makes a missing id behave like an empty one. Both that case and a request for
     * the id already loaded return the current object without reloading. If the graph lookup
     * yields null, the callback is never invoked.
     */
    private fun setupAudioPlaybackStreamWithArgs(args: Bundle, callback: (Media?) -> Unit = { }) {
        val audioId = args.getString("audio_id", "")
        if (audioId.isNullOrEmpty() || AudioServiceManager.currentAudioItem.audioDetails?.id == audioId) {
            callback(AudioServiceManager.currentAudioItem.currentAudioObject)
            return
        }

        AllianceAudioDataLoader.getAudioObjectFromGraph(audioId) { media ->
            media?.let { playOrResumeWithMediaObject(it, callback = callback) }
        }
    }

    /**
     * currentAudioObject is cleared before any early return, so even an ignored live request
     * leaves no on-demand object behind. A blank url argument falls back to the component's
     * "audio_stream_url", and a url equal to the current one does not restart playback.
     */
    private fun setupLiveAudioStream(args: Bundle) {
        AudioServiceManager.currentAudioItem.currentAudioObject = null
        val personaComponent = ComponentProvider.personaComponent("live_audio_player") ?: return

        val audioStreamUrlArg = args.getString("audio_stream_url")
        val audioStreamUrl = if (audioStreamUrlArg.isNullOrBlank()) {
            personaComponent.getStringConfiguration("audio_stream_url")
        } else {
            audioStreamUrlArg
        }

        if (audioStreamUrl.isNullOrEmpty() || AudioServiceManager.currentAudioItem.audioDetails?.audioUrl == audioStreamUrl)
            return

        val audioLiveComponent = ComponentProvider.personaComponent("live_audio_player")
        AudioServiceManager.currentAudioItem.audioComponent = audioLiveComponent

        // Live details carry no id, so setupAudioPlaybackStreamWithArgs never matches them by id.
        // The title falls back to the localized live stream string.
        val audioDetails = AudioDetails(
            id = null,
            title = audioLiveComponent?.getStringConfigurationOrNull("audio_stream_title") ?: LanguageProvider.getString(R.string.live_audio_stream),
            imageUrl = audioLiveComponent?.getStringConfigurationOrNull("default_image"),
            isLive = true,
            audioUrl = audioStreamUrl,
            analyticsId = null,
            analyticsTitle = null,
            trackName = args.getString("name", ""),
            componentLookupKey = "live_audio_player",
            personaLookupKey = AppPersonaProvider.currentPersona.lookupKey,
            isPersonaLiveAudio = true,
            deepLink = UriProvider.generateInternalDeeplink("live_audio_player", mutableMapOf("persona_lookup_key" to AppPersonaProvider.currentPersona.lookupKey)).toString()
        )

        audioPlayerServiceListener?.addMediaItem(
            mediaItem = AudioHelper.getMediaItem(audioDetails.title, audioDetails.audioUrl),
            live = true,
            audioDetails = audioDetails,
        )
        AudioServiceManager.currentAudioItem.audioDetails = audioDetails
        isLive.postValue(true)
    }

    /**
     * Parsing runs on Default, but the callback is invoked from the IO coroutine, which is why
     * playOrResumeWithMediaObject posts to the main looper. On an exception the callback still
     * fires with the item unchanged, so the caller always proceeds.
     */
    private fun loadPLS(item: Media, callback: (Media) -> Unit) {
        viewModelScope.launch(Dispatchers.IO) {
            try {
                item.extractedMediaUrl = withContext(Dispatchers.Default) {
                    PlaylistUtility.parsePLS(item.mediaUrl).firstOrNull()
                }
                callback(item)
            } catch (ex: Exception) {
                Timber.d("There was an issue loading PLS. ${ex.message}")
                callback(item)
            }
        }
    }

    /**
     * Posting an empty list clears the listing. The live player component replaces audioComponent,
     * so ad tracking and share settings come from it.
     */
    fun loadEmptyListDataWithAudio(skipCache: Boolean = false) {
        audioComponent = ComponentProvider.component("live_audio_player")
        loadAdDetails(AppPersonaProvider.currentPersona)
        mLiveData.postValue(ArrayList())
    }

    /**
     * Sharing is refused for live audio or when no url is loaded. Otherwise a missing share_url
     * enables it. A share_url that mentions "Media.url" needs the active item to have a url, e.g.
     * a share_url of "…Media.url…" with an empty item url yields false.
     */
    fun isShareEnabled(): Boolean {
        if (AudioServiceManager.isLive() || AudioServiceManager.currentAudioItem.audioDetails?.audioUrl.isNullOrEmpty()) return false

        val uriConfiguration = audioComponent?.getUriConfigurationOrNull("on_share_deeplink")
        val shareUrl = uriConfiguration?.getQueryParameter("share_url")

        val isEnabled =
            shareUrl == null || !shareUrl.contains("Media.url") || currentActiveItem?.url.isNullOrEmpty().not()

        return isEnabled
    }

    fun shareMedia(context: Context) {
        if (isShareEnabled()) {
            ShareHelper.handleAudioShareItem(context, audioComponent, currentActiveItem)
        }
    }

    /**
     * Null entries are removed before ads are inserted. "Audio Detail" is the tracking name when
     * no component is set.
     */
    public override fun recomputeResultList() {
        mLiveData.value?.also {
            val sanitizedList = it.filterNotNull()
            results.postValue(ListAdUtil.appendAdsToListWithStartPosition(sanitizedList, mAdCode, audioComponent?.trackingName ?: "Audio Detail", backgroundResOverrideId = "media_detail_listing_ad_background"))
        }
    }

    /**
     * Clicks on non-Media entries, such as ad rows, are ignored. A Media click is only posted for
     * an observer to act on.
     */
    public override fun handleItemClick(item: Any) {
        (item as? Media)?.also {
            onClickNewItem.postValue(item)
        }
    }

    /**
     * The listener is fetched again for each event rather than read from
     * audioPlayerServiceListener. For a seek, local progress is posted first so the UI reflects
     * the drag before the service reacts.
     */
    fun onUIEvent(uiEvent: UIEvent) = viewModelScope.launch {
        when (uiEvent) {
            UIEvent.Backward -> {
                AudioServiceManager.getServiceListener()?.onPlayerEvent(AudioPlayerServiceListener.PlayerEvent.Backward)
            }
            UIEvent.Forward -> {
                AudioServiceManager.getServiceListener()?.onPlayerEvent(AudioPlayerServiceListener.PlayerEvent.Forward)
            }
            UIEvent.PlayPause -> {
                AudioServiceManager.getServiceListener()?.onPlayerEvent(AudioPlayerServiceListener.PlayerEvent.PlayPause)
            }
            is UIEvent.UpdateProgress -> {
                progress.postValue(uiEvent.newProgress)
                AudioServiceManager.getServiceListener()?.onPlayerEvent(AudioPlayerServiceListener.PlayerEvent.UpdateProgress(uiEvent.newProgress))
            }
        }
    }

    /**
     * The events the screen can send; only UpdateProgress carries data, a progress value passed to
     * the service unchanged.
     */
    sealed class UIEvent {
        object PlayPause : UIEvent()

        object Backward : UIEvent()

        object Forward : UIEvent()

        data class UpdateProgress(val newProgress: Float) : UIEvent()
    }
}
