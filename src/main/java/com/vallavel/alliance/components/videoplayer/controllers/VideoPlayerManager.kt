/*
 * Plays one VideoDetails item on the ExoPlayer taken from a StyledPlayerView, optionally with IMA
 * ads and Youbora analytics. play() builds a media source from the item's URL, picking it by
 * inferred stream type and wrapping it in an AdsMediaSource once setAdsLoader has supplied an ad
 * tag, then prepares and resumes. The saved contentPosition is shared by pause, resume, seek,
 * reset and stop: pause records it, resume seeks back to it, reset and stop zero it. setAdsLoader
 * has to run before play for ads to be inserted, and clear undoes the ad and analytics setup.
 */
package com.vallavel.alliance.components.videoplayer.controllers

import android.app.Activity
import android.content.Context
import android.net.Uri
import com.vallavel.alliance.sdks.youbora.provider.YouboraProvider
import com.google.ads.interactivemedia.v3.api.player.VideoAdPlayer
import com.google.ads.interactivemedia.v3.api.player.VideoProgressUpdate
import com.google.android.exoplayer2.C
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.ext.ima.ImaAdsLoader
import com.google.android.exoplayer2.source.DefaultMediaSourceFactory
import com.google.android.exoplayer2.source.MediaSource
import com.google.android.exoplayer2.source.ProgressiveMediaSource
import com.google.android.exoplayer2.source.ads.AdsMediaSource
import com.google.android.exoplayer2.source.dash.DashMediaSource
import com.google.android.exoplayer2.source.hls.HlsMediaSource
import com.google.android.exoplayer2.source.smoothstreaming.SsMediaSource
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector
import com.google.android.exoplayer2.ui.StyledPlayerView
import com.google.android.exoplayer2.upstream.DataSource
import com.google.android.exoplayer2.upstream.DataSpec
import com.google.android.exoplayer2.util.Util
import timber.log.Timber

class VideoPlayerManager(
    context: Activity,
    view: StyledPlayerView,
    wrapper: VideoDetails,
    factory: DataSource.Factory,
    selector: DefaultTrackSelector,
    youboraVideoAnalyticsEnabled: Boolean = true
) {

    private var videoAnalyticsEnabled: Boolean = false
    private var adTagDataSpec: DataSpec? = null
    private val mContext: Context
    var adProgress: VideoProgressUpdate? = null
    var currentMediaSource: MediaSource? = null
    private var adCallback: VideoAdPlayer.VideoAdPlayerCallback? = null
    private var contentPosition: Long = 0L
    var playerView: StyledPlayerView
    var videoWrapper: VideoDetails
    private var dataSourceFactory: DataSource.Factory
    private var trackSelector: DefaultTrackSelector
    private var adsLoader: ImaAdsLoader? = null
    /**
     * Null when the view's player is not an ExoPlayer, and every player call below then does
     * nothing.
     */
    private val player: ExoPlayer?

    init {
        mContext = context.applicationContext
        this.playerView = view
        this.videoWrapper = wrapper
        this.dataSourceFactory = factory
        this.trackSelector = selector
        this.player = view.player as? ExoPlayer
        this.videoAnalyticsEnabled = youboraVideoAnalyticsEnabled
        if (youboraVideoAnalyticsEnabled) {
            YouboraProvider.setContentTitle(wrapper.title)
        }
    }

    fun clear() {
        Timber.v("Ad Callback Checked")
        YouboraProvider.clearContentTitle()
        if (adCallback != null) {
            Timber.v("Ad Callback Cleared")
            this.adCallback = null
        }
        // The loader is released but stays assigned, and adTagDataSpec is kept, so a later play
        // still takes the ads branch.
        adsLoader?.release()
        adProgress = null
    }

    fun play() {
        this.currentMediaSource = getMediaSource()
        player?.setMediaSource(currentMediaSource!!)
        player?.prepare()
        resume()
    }

    fun resume() {
        // Skips the seek while an ad plays and when the player already sits at the saved position,
        // so play() after reset starts at 0.
        if (player?.isPlayingAd == false && this.contentPosition != player?.contentPosition) {
            player?.seekTo(this.contentPosition)
        }
        player?.playWhenReady = true
    }

    fun pause() {
        this.contentPosition = player?.contentPosition ?: 0L
        player?.playWhenReady = false
    }

    fun reset(replay: Boolean) {
        this.contentPosition = 0L
        // Replay rebuilds the source and starts from 0 because contentPosition was just zeroed;
        // otherwise the player is released.
        if (replay) {
            player?.stop()
            play()
        } else {
            player?.release()
        }
    }

    fun stop() {
        this.contentPosition = 0L
        player?.stop()
        player?.clearMediaItems()
    }

    /**
     * Unlike contentPosition, ExoPlayer's currentPosition is the ad's position while an ad plays.
     */
    val position: Long
        get() = player?.currentPosition ?: 0L

    fun saveCurrentPosition(position: Long) {
        if (position < 0L) return
        // A zero duration accepts any position; otherwise it must be under the duration, so an
        // unknown duration (negative C.TIME_UNSET) saves nothing and a null player (taken as 1)
        // saves only 0. With a duration of 60000, 59999 is saved and 60000 ignored.
        if (player?.duration == 0L) {
            this.contentPosition = position
        } else if (position < (player?.duration ?: 1L)) {
            this.contentPosition = position
        }
    }

    fun seek(position: Long) {
        if (position < 0L) return
        if (player?.duration == 0L) {
            this.contentPosition = position
        } else if (position < (player?.duration ?: 1L)) {
            this.contentPosition = position
        }
        // The player seeks even when the position was out of range and so not saved.
        player?.seekTo(position)
    }

    fun finished() {
        reset(false)
    }

    fun registerEventListener(eventListener: Player.Listener) {
        playerView.player?.addListener(eventListener)
    }

    private fun getMediaSource(): MediaSource {
        val mediaSource: MediaSource
        // Ads are inserted only when both a loader and an ad tag are present.
        if (adsLoader != null) {
            mediaSource = if (adTagDataSpec != null) {
                buildAdsMediaSource(contentMediaSource)
            } else {
                Timber.v("Ad getContentMediaSource")
                contentMediaSource
            }
        } else {
            Timber.v("Ad getContentMediaSource")
            mediaSource = contentMediaSource
        }
        return mediaSource
    }

    private val contentMediaSource: MediaSource
        get() {
            videoWrapper.url?.let {
                val uri = Uri.parse(it)
                return buildSource(uri)
            }
            // A null URL still yields a source, built from an empty Uri.
            val uri = Uri.parse("")
            return buildSource(uri)
        }


    private fun buildSource(uri: Uri): MediaSource {

        // The type comes from the URI's path extension: .mpd gives DASH, .m3u8 gives HLS, .ism
        // gives SmoothStreaming, and .mp4 falls to CONTENT_TYPE_OTHER and a progressive source.
        val type = Util.inferContentType(uri)
        val source: MediaSource?
        val mediaItem = MediaItem.fromUri(uri)

        // Any other type constant falls back to an HLS source.
        source = when (type) {
            C.CONTENT_TYPE_DASH -> DashMediaSource.Factory(dataSourceFactory).createMediaSource(
                mediaItem
            )

            C.CONTENT_TYPE_SS -> SsMediaSource.Factory(dataSourceFactory).createMediaSource(
                mediaItem
            )

            C.CONTENT_TYPE_HLS -> HlsMediaSource.Factory(dataSourceFactory).createMediaSource(
                mediaItem
            )

            C.CONTENT_TYPE_OTHER -> ProgressiveMediaSource.Factory(dataSourceFactory)
                .createMediaSource(mediaItem)

            else -> HlsMediaSource.Factory(dataSourceFactory).createMediaSource(mediaItem)
        }
        return source
    }

    /**
     * The loader gets the player before the AdsMediaSource is built, and the ad tag's URI also
     * serves as the ads identifier.
     */
    private fun buildAdsMediaSource(mediaSource: MediaSource): MediaSource {
        // Create Media Source
        adsLoader?.setPlayer(player)

        val dataSpec = adTagDataSpec!!
        return AdsMediaSource(
            mediaSource,
            dataSpec,
            dataSpec.uri,
            DefaultMediaSourceFactory(dataSourceFactory),
            adsLoader!!,
            playerView
        )
    }

    fun setAdsLoader(dataSpec: DataSpec?, callback: VideoAdPlayer.VideoAdPlayerCallback?) {
        this.adTagDataSpec = dataSpec
        this.adCallback = callback
        // A null spec releases the current loader but leaves it assigned; getMediaSource then
        // skips ads because adTagDataSpec is null.
        if (dataSpec != null) {
            adsLoader = getImaBuilder(callback).build()
        } else {
            adsLoader?.release()
        }
    }

    private fun getImaBuilder(callback: VideoAdPlayer.VideoAdPlayerCallback?): ImaAdsLoader.Builder {
        var builder = ImaAdsLoader.Builder(mContext)
        if (callback != null) {
            builder = builder.setVideoAdPlayerCallback(callback)
        }
        // With analytics on, the builder is passed through YouboraProvider.getImaAdapterBuilder.
        return if (videoAnalyticsEnabled) {
            YouboraProvider.getImaAdapterBuilder(builder)
        } else {
            builder
        }
    }
}
