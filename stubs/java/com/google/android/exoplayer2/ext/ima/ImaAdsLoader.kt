// Stand-in for ExoPlayer's IMA extension (com.google.android.exoplayer:extension-ima, not served):
// the ads loader the app builds and hands to AdsMediaSource. Ads come from an ad server through
// the IMA SDK; here no ad request is made, so every stream is reported as having no ad breaks
// and its content plays on its own. The listeners given to the builder are kept, never called.
package com.google.android.exoplayer2.ext.ima

import android.content.Context
import com.google.ads.interactivemedia.v3.api.AdErrorEvent
import com.google.ads.interactivemedia.v3.api.AdEvent
import com.google.ads.interactivemedia.v3.api.player.VideoAdPlayer
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.source.ads.AdPlaybackState
import com.google.android.exoplayer2.source.ads.AdsLoader
import com.google.android.exoplayer2.source.ads.AdsMediaSource
import com.google.android.exoplayer2.ui.AdViewProvider
import com.google.android.exoplayer2.upstream.DataSpec
import java.io.IOException

class ImaAdsLoader private constructor(
    val videoAdPlayerCallback: VideoAdPlayer.VideoAdPlayerCallback?,
    val adErrorListener: AdErrorEvent.AdErrorListener?,
    val adEventListener: AdEvent.AdEventListener?
) : AdsLoader {

    private var player: Player? = null

    class Builder(private val context: Context) {
        private var videoAdPlayerCallback: VideoAdPlayer.VideoAdPlayerCallback? = null
        private var adErrorListener: AdErrorEvent.AdErrorListener? = null
        private var adEventListener: AdEvent.AdEventListener? = null

        fun setVideoAdPlayerCallback(callback: VideoAdPlayer.VideoAdPlayerCallback): Builder = apply { videoAdPlayerCallback = callback }

        fun setAdErrorListener(listener: AdErrorEvent.AdErrorListener): Builder = apply { adErrorListener = listener }

        fun setAdEventListener(listener: AdEvent.AdEventListener): Builder = apply { adEventListener = listener }

        fun build(): ImaAdsLoader = ImaAdsLoader(videoAdPlayerCallback, adErrorListener, adEventListener)
    }

    override fun setPlayer(player: Player?) {
        this.player = player
    }

    override fun release() {
        player = null
    }

    /**
     * Ignored here, where the real loader turns these content types into the ad media MIME types
     * it allows IMA to play.
     */
    override fun setSupportedContentTypes(vararg contentTypes: Int) {}

    override fun start(adsMediaSource: AdsMediaSource, adTagDataSpec: DataSpec, adsId: Any, adViewProvider: AdViewProvider, eventListener: AdsLoader.EventListener) {
        eventListener.onAdPlaybackState(AdPlaybackState(adsId))
    }

    override fun stop(adsMediaSource: AdsMediaSource, eventListener: AdsLoader.EventListener) {}

    override fun handlePrepareComplete(adsMediaSource: AdsMediaSource, adGroupIndex: Int, adIndexInAdGroup: Int) {}

    /**
     * Ignored here, where the real loader marks the ad that failed to prepare as failed so that
     * playback skips it.
     */
    override fun handlePrepareError(adsMediaSource: AdsMediaSource, adGroupIndex: Int, adIndexInAdGroup: Int, exception: IOException) {}
}
