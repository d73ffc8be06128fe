/*
 * Connects a VideoPlayerManager's player events, IMA ad callbacks and public playback controls to
 * MediaTracker analytics. Player callbacks, ad callbacks and controls all push MediaPlayerState
 * values into a BehaviorSubject, and subscribeToPlayerState turns each value into a MediaTracker
 * call. A main-thread Handler runs a one-second tick that reports consumed time every tenth tick
 * once content has started. init is expected before playback, and the subject keeps only its
 * latest value, so a subscriber added late sees just that one state.
 */
package com.vallavel.alliance.components.videoplayer.controllers

import android.net.Uri
import android.os.Handler
import android.os.Looper
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.vallavel.alliance.components.videoplayer.data.MediaPlayerAdState
import com.vallavel.alliance.components.videoplayer.interfaces.VideoFinishedListener
import com.vallavel.alliance.constants.MediaPlayerState
import com.vallavel.alliance.constants.MediaPlayerState.*
import com.vallavel.alliance.data.models.content.Media
import com.vallavel.alliance.sdks.youbora.provider.YouboraProvider
import com.vallavel.alliance.sys.providers.analytics.MediaTracker
import com.vallavel.alliance.ui.util.AdUtil
import com.google.ads.interactivemedia.v3.api.player.AdMediaInfo
import com.google.ads.interactivemedia.v3.api.player.VideoAdPlayer
import com.google.ads.interactivemedia.v3.api.player.VideoProgressUpdate
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.source.ads.AdsMediaSource
import com.google.android.exoplayer2.upstream.DataSpec
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.subjects.BehaviorSubject
import timber.log.Timber

class VideoPlayerController : ViewModel(), Player.Listener {
    var isLive = false
    /**
     * Set on the first CONTENT_START or CONTENT_PLAY handled by the subscription and reset by
     * init; gates both tick reporting and the pause emitted from onIsPlayingChanged.
     */
    private var hasCalledContentStarted = false

    var videoWrapper: VideoDetails? = null
    private var videoPlayerStateSubscription: Disposable? = null

    var manager: VideoPlayerManager? = null
    /**
     * Its latest value is read back by updateVideoStateIfNeeded and the STATE_READY branch to
     * avoid emitting the same state twice.
     */
    private val currentVideoState: BehaviorSubject<MediaPlayerState> = BehaviorSubject.create()
    private val videoFinishedListeners: MutableList<VideoFinishedListener> = mutableListOf()

    var isPlaying = MutableLiveData(false)
    private var fullscreenStatus = false
    /**
     * Ticks since the last report; reset on every report, on clear, on STATE_ENDED and whenever
     * content starts.
     */
    private var trackerCount = 0
    val liveCaptionsStatus = MutableLiveData(false)
    private var mainHandler = Handler(Looper.getMainLooper())

    /**
     * Order matters: a still-running previous session is ended first, then ticks and the manager
     * are cleared, then the new manager gets the listener and its ads loader.
     */
    fun init(
        videoPlayerManager: VideoPlayerManager,
        videoDetails: VideoDetails,
        youboraEnabled: Boolean = false
    ) {
        // Must run before clear and before the manager is replaced so the previous content gets
        // its CONTENT_END report.
        updateVideoStateIfNeeded()
        clear()
        if (youboraEnabled) {
            YouboraProvider.updateUsername()
            YouboraProvider.setContentTitle(videoDetails.title)
        }
        hasCalledContentStarted = false

        this.videoWrapper = videoDetails
        this.manager = videoPlayerManager.apply {
            registerEventListener(this@VideoPlayerController)
        }
        // When there is no ad URL, or AdUtil yields no URI, the ads loader is set to null rather
        // than left as it was.
        getComputedAdUri(videoDetails.adUrl)?.let { adsUri ->
            manager?.apply {
                DataSpec(adsUri).let {
                    setAdsLoader(it, imaListener)
                }
            }
        } ?: manager?.setAdsLoader(null, null)
        // Taken from the manager's own videoWrapper, not from the videoDetails argument.
        isLive = manager?.videoWrapper?.isLive ?: false
    }

    /**
     * Returns null when url is null or AdUtil.generateIMAUri returns null.
     */
    private fun getComputedAdUri(url: String?): Uri? {
        url?.let {
            AdUtil.generateIMAUri(url)?.let {
                return it
            }
        }
        return null
    }

    /**
     * Maps IMA ad events to states; only progress, end, error, pause, play and resume change
     * anything beyond logging.
     */
    val imaListener = object: VideoAdPlayer.VideoAdPlayerCallback {

        override fun onAdProgress(adMediaInfo: AdMediaInfo, videoProgressUpdate: VideoProgressUpdate) {
            // Kept on the manager so the AD_STARTED and AD_COMPLETE handlers can derive ad
            // duration and position.
            manager?.adProgress = videoProgressUpdate
            Timber.v("Ad Progress")
        }

        override fun onBuffering(adMediaInfo: AdMediaInfo) {
            Timber.v("Ad Buffering")
        }

        override fun onContentComplete() {
            Timber.v("Ad Content Complete")
        }

        override fun onEnded(adMediaInfo: AdMediaInfo) {
            Timber.v("Ad Ended")
            // AD_COMPLETE is emitted before CONTENT_START so the tracker closes the ad before
            // starting content.
            currentVideoState.onNext(MediaPlayerState.AD_COMPLETE)
            currentVideoState.onNext(MediaPlayerState.CONTENT_START)
        }

        override fun onError(adMediaInfo: AdMediaInfo) {
            Timber.v("Ad Error")
            // On an ad error content is started without an AD_COMPLETE report.
            currentVideoState.onNext(MediaPlayerState.CONTENT_START)
        }

        override fun onLoaded(adMediaInfo: AdMediaInfo) {
            Timber.v("Ad Loaded")
        }

        override fun onPause(adMediaInfo: AdMediaInfo) {
            currentVideoState.onNext(MediaPlayerState.AD_PAUSED)
        }

        override fun onPlay(adMediaInfo: AdMediaInfo) {
            currentVideoState.onNext(MediaPlayerState.AD_STARTED)
        }

        override fun onResume(adMediaInfo: AdMediaInfo) {
            currentVideoState.onNext(MediaPlayerState.AD_PLAYING)
        }

        override fun onVolumeChanged(adMediaInfo: AdMediaInfo, volumePercent: Int) {
            Timber.v("Ad Volume Changed")
        }

    }

    fun showingCaptions(): Boolean? = liveCaptionsStatus.value
    fun isFullscreen(): Boolean = fullscreenStatus

    /**
     * With an AdsMediaSource, CONTENT_START is left to the ad callbacks. If manager is null, the
     * source check sees null, which is not an AdsMediaSource, so CONTENT_START is still emitted.
     */
    fun play() {
        manager?.play().also {
            if (manager?.currentMediaSource !is AdsMediaSource) {
                currentVideoState.onNext(MediaPlayerState.CONTENT_START)
            }
        }
        setIsPlaying(true)
        mainHandler.post(trackingTickTask)
    }

    fun resume() {
        manager?.resume()
        setIsPlaying(true)
        mainHandler.post(trackingTickTask)
    }

    fun pause() {
        manager?.pause()
        setIsPlaying(false)
        mainHandler.removeCallbacks(trackingTickTask)
    }

    /**
     * Reached from onIsPlayingChanged(false); saves the position so playback can continue from it
     * and stops the tick loop.
     */
    private fun lostAudioFocus() {
        manager?.position?.let {
            manager?.saveCurrentPosition(it)
        }
        setIsPlaying(false)
        mainHandler.removeCallbacks(trackingTickTask)
    }

    private fun gainedAudioFocus() {
        setIsPlaying(true)
        mainHandler.post(trackingTickTask)
    }

    private fun clear() {
        trackerCount = 0
        mainHandler.removeCallbacks(trackingTickTask)
        manager?.clear()
    }

    /**
     * Unlike stop, this also calls manager.finished and drops every registered finish listener.
     */
    fun finish() {
        currentVideoState.onNext(MediaPlayerState.CONTENT_END)
        manager?.finished()
        mainHandler.removeCallbacks(trackingTickTask)
        MediaTracker.clear()
        videoFinishedListeners.clear()
        setIsPlaying(false)
    }
    fun seek(position: Long) {
        manager?.seek(position)
    }

    fun stop() {
        currentVideoState.onNext(MediaPlayerState.CONTENT_END)
        manager?.stop()
        mainHandler.removeCallbacks(trackingTickTask)
        MediaTracker.clear()
        setIsPlaying(false)
    }

    /**
     * Milliseconds truncated to Int; always 0 for live streams, which makes tick reports send 0
     * seconds.
     */
    val position: Int
        get() = if (isLive) 0 else manager?.position?.toInt() ?: 0

    /**
     * Not zeroed for live streams, unlike position.
     */
    fun getPositionForCast(): Long {
        return manager?.position ?: 0
    }

    fun toggleCaptions() {
        // The value starts as false, so the null case skips the toggle only if something later
        // stores null.
        liveCaptionsStatus.value?.let { status ->
            liveCaptionsStatus.value = !status
        }
    }
    private fun setIsPlaying(playing: Boolean) {
        isPlaying.value = playing
    }
    fun toggleFullscreen() {
        fullscreenStatus = !fullscreenStatus
    }

    fun registerVideoFinishedListener(videoFinishedListener: VideoFinishedListener) {
        videoFinishedListeners.add(videoFinishedListener)
    }

    private fun resetTracker() {
        trackerCount = 0
    }

    // Ticks once a second; every tenth tick reports consumed time to the tracker.
    private val trackingTickTask: Runnable = object : Runnable {
        override fun run() {
            // Rescheduling first keeps the one-second loop alive even when this tick returns early
            // before content has started; only pause, focus loss, clear, stop, finish or STATE_ENDED
            // stop it.
            mainHandler.postDelayed(this, 1000)

            if (!hasCalledContentStarted)
                return

            trackerCount++

            if (trackerCount % 10 == 0) {
                // When currentVideo is null the tick still counts and resets but nothing is
                // reported.
                currentVideo?.let {
                    MediaTracker.onTenSecondsConsumed(it, position / 1000, System.currentTimeMillis())
                }
                resetTracker()
            }
        }
    }

    override fun onPlaybackStateChanged(playbackState: Int) {
        super.onPlaybackStateChanged(playbackState)

        when (playbackState) {
            Player.STATE_BUFFERING -> {
                Timber.v("Player Buffering")
            }
            // Reports completion then end, stops ticking, and notifies listeners over a copy of
            // the list, so a listener can register another without a concurrent modification
            // error.
            Player.STATE_ENDED -> {
                currentVideoState.onNext(MediaPlayerState.CONTENT_COMPLETE)
                mainHandler.removeCallbacks(trackingTickTask)
                resetTracker()
                currentVideoState.onNext(MediaPlayerState.CONTENT_END)
                videoFinishedListeners.toList().forEach { listener ->
                    listener.onVideoFinished()
                }
            }
            Player.STATE_IDLE -> {
                Timber.v("Idle State. If there is an ad playing, it should be skipped now.")
            }
            Player.STATE_READY -> {
                // False when there is no player view or player.
                val isAdPlaying = manager?.playerView?.player?.isPlayingAd ?: false
                // Preventing Playhead from counting during ads.
                if (isAdPlaying) {
                    Timber.v("onPlayerStateChanged - ready - playing ad")
                } else {
                    // CONTENT_PLAY is emitted only on a change. A paused player that becomes ready
                    // after CONTENT_END does not report a pause.
                    if (manager?.playerView?.player?.playWhenReady == true && currentVideoState.value != MediaPlayerState.CONTENT_PLAY) {
                        currentVideoState.onNext(MediaPlayerState.CONTENT_PLAY)
                    } else if (manager?.playerView?.player?.playWhenReady == false && currentVideoState.value != MediaPlayerState.CONTENT_END) {
                        currentVideoState.onNext(MediaPlayerState.CONTENT_PAUSE)
                    }
                }
            }
        }
    }

    /**
     * Comparing with the LiveData skips changes already recorded by play, pause or resume and
     * reacts to ones the player makes itself, such as losing audio focus.
     */
    override fun onIsPlayingChanged(isPlaying: Boolean) {
        super.onIsPlayingChanged(isPlaying)

        if (this.isPlaying.value != isPlaying) {
            if (isPlaying) {
                gainedAudioFocus()
            } else {
                lostAudioFocus()
                // Before content has started, a stop in playback is not reported as a pause.
                if (hasCalledContentStarted)
                    currentVideoState.onNext(MediaPlayerState.CONTENT_PAUSE)
            }
        }
    }

    /**
     * Because the source is a BehaviorSubject, the current state is delivered straight away on
     * subscribing, so an existing state triggers its tracker call once more.
     */
    fun subscribeToPlayerState() {
        videoPlayerStateSubscription = currentVideoState
            .subscribeOn(AndroidSchedulers.mainThread())
            .subscribe { state ->
            when (state) {
                // Every CONTENT_START restarts the tracker and the tick count, while CONTENT_PLAY
                // does so only if content has not started yet.
                CONTENT_START -> {
                    hasCalledContentStarted = true
                    resetTracker()
                    MediaTracker.start()
                }
                CONTENT_PLAY -> {
                    if (!hasCalledContentStarted) {
                        hasCalledContentStarted = true
                        resetTracker()
                        MediaTracker.start()
                    }
                    MediaTracker.play()
                }
                CONTENT_PAUSE -> {
                    MediaTracker.pause()
                }
                CONTENT_COMPLETE -> {
                    MediaTracker.complete()
                }
                CONTENT_END -> {
                    MediaTracker.end()
                }
                AD_PLAYING -> {
                    MediaTracker.adPlaying()
                }
                AD_COMPLETE -> {
                    // Milliseconds become whole seconds, e.g. 15500 gives 15.5F and then 15; with
                    // no progress update yet both values are null.
                    MediaTracker.adComplete(
                        MediaPlayerAdState(
                            adName = "Preroll Ad",
                            adUrl = videoWrapper?.adUrl,
                            duration = manager?.adProgress?.let { totalDuration ->
                                totalDuration.durationMs.div(1000F).toLong()
                            },
                            currentPosition = manager?.let { m ->
                                m.adProgress?.let { adProgress ->
                                    adProgress.currentTimeMs.div(1000F).toLong()
                                }
                            }
                        )
                    )
                }
                AD_STARTED -> {
                    MediaTracker.adStart(
                        MediaPlayerAdState(
                            adName = "Preroll Ad",
                            adUrl = videoWrapper?.adUrl,
                            duration = manager?.adProgress?.let { totalDuration ->
                                totalDuration.durationMs.div(1000F).toLong()
                            },
                            currentPosition = manager?.let { m ->
                                m.adProgress?.let { adProgress ->
                                    adProgress.currentTimeMs.div(1000F).toLong()
                                }
                            }
                        )
                    )
                }
                AD_PAUSED -> {
                    MediaTracker.adPause()
                }
                else -> {}
            }
        }
    }

    /**
     * Safe to call repeatedly; the reference is cleared so a later dispose is skipped.
     */
    fun unsubscribeToState() {
        videoPlayerStateSubscription?.dispose()
        videoPlayerStateSubscription = null
    }

    /**
     * Emits CONTENT_END only when the latest state is mid-session; AD_STARTED, AD_PAUSED and
     * finished states are left as they are.
     */
    private fun updateVideoStateIfNeeded() {
        when (currentVideoState.value) {
            CONTENT_START, CONTENT_PLAY, AD_PLAYING, AD_LOADING, CONTENT_PAUSE -> {
                currentVideoState.onNext(CONTENT_END)
            }
            else -> { /* NO-OP */ }
        }
    }

    /**
     * Set from outside this controller; the tick task reports only while it is non-null.
     */
    var currentVideo: Media? = null
}
