/*
 * Connects IMA SDK ad callbacks to a Youbora ad adapter by turning ad events and ad errors into
 * the adapter's fire* lifecycle calls. When an AdsLoader is given, it supplies the player once ads
 * load: an AdsManager for client-side ads, or otherwise a StreamManager for stream ads.
 * registerListeners then attaches this object to that player. Every event overwrites currentAd,
 * which the title, duration, creative, skippable and position getters read, and fireStop clears it
 * again. IMA content pause and resume requests also pause and resume the plugin's content adapter
 * when it is a BaseAdapter.
 */
package com.npaw.ima

import com.google.ads.interactivemedia.v3.api.Ad
import com.google.ads.interactivemedia.v3.api.AdError
import com.google.ads.interactivemedia.v3.api.AdErrorEvent
import com.google.ads.interactivemedia.v3.api.AdEvent
import com.google.ads.interactivemedia.v3.api.AdEvent.AdEventType
import com.google.ads.interactivemedia.v3.api.AdsLoader
import com.google.ads.interactivemedia.v3.api.AdsManager
import com.google.ads.interactivemedia.v3.api.BaseManager
import com.google.ads.interactivemedia.v3.api.StreamManager
import com.npaw.youbora.lib6.YouboraLog
import com.npaw.youbora.lib6.adapter.AdAdapter
import com.npaw.youbora.lib6.adapter.BaseAdapter
import kotlin.math.roundToInt

class ImaAdapter : AdAdapter<BaseManager>, AdEvent.AdEventListener,
    AdErrorEvent.AdErrorListener {
    private var adsLoader: AdsLoader? = null

    /**
     * Starts from the base class value, is overwritten with the pod's total ad count on LOADED,
     * and is restored to the base value by resetValues after each stop.
     */
    private var totalAds: Int? = super.getGivenAds()

    private var currentAd: Ad? = null

    /**
     * Set when an ad completes while the previously completed ad was a post-roll; the next RESUMED
     * event on a pre-roll then fires an extra start.
     */
    private var fireStartAfterPostRoll = false

    /**
     * Updated in completed() unless it already holds POST, so once a post-roll has completed it
     * stays POST.
     */
    private var lastPosition: AdPosition? = null

    /**
     * Prefers the AdsManager from the loaded event and falls back to the StreamManager; when the
     * event carries neither, the player is left as it was.
     */
    private val adsLoadedListener = AdsLoader.AdsLoadedListener { adsManagerLoadedEvent ->
        val adsManager = adsManagerLoadedEvent.adsManager
        if (adsManager != null) {
            setPlayer(adsManager)
        } else {
            val streamManager = adsManagerLoadedEvent.streamManager
            if (streamManager != null) {
                setPlayer(streamManager)
            }
        }
    }

    @JvmOverloads
    constructor(adsLoader: AdsLoader? = null): super(null) {
        this.adsLoader = adsLoader
        adsLoader?.let {
            it.addAdsLoadedListener(adsLoadedListener)
            it.addAdErrorListener(this)
        }
    }

    /**
     * The cast selects the primary constructor without a loader, and the given AdsManager becomes
     * the player right away.
     */
    constructor(adsManager: AdsManager): this(null as AdsLoader?) {
        setPlayer(adsManager)
    }

    /**
     * Only the player gets ad event listeners here; the loader's listeners were already attached
     * in the constructor.
     */
    override fun registerListeners() {
        super.registerListeners()
        val player = getPlayer()
        player?.let {
            it.addAdErrorListener(this)
            it.addAdEventListener(this)
        }
    }

    @Suppress("DEPRECATION")
    override fun onAdEvent(adEvent: AdEvent?) {
        adEvent?.let<AdEvent, Unit> {
            // AD_PROGRESS is left out of the request log because it arrives repeatedly while an ad
            // plays.
            if (it.type != AdEventType.AD_PROGRESS) YouboraLog.requestLog(it.type.toString())
            // Assigned on every event, null included, so the getters always describe the ad of the
            // latest event.
            currentAd = it.ad

            when (adEvent.type) {
                AdEventType.LOADED -> {
                    this.currentAd?.let{ ad ->
                        totalAds = ad.adPodInfo.totalAds
                    }
                    // For stream ads the view starts on LOADED; for an AdsManager it starts here
                    // only when an ad break is already started, and otherwise on
                    // CONTENT_PAUSE_REQUESTED.
                    if ((player is StreamManager) || adFlags.isAdBreakStarted)
                        fireStart()
                }

                AdEventType.CONTENT_PAUSE_REQUESTED -> {
                    plugin?.let{ pl ->
                        val adapter = pl.adapter as? BaseAdapter<*>
                        if (adapter != null) {
                            adapter.firePause()
                        }
                    }

                    // The start is tied to the content pause only for client-side ads, or before
                    // any player is set.
                    if (player == null || player is AdsManager)
                        fireStart()
                }

                // If STARTED never delivered a join, the first progress tick after the start fires
                // join and resume instead.
                AdEventType.AD_PROGRESS -> if (flags.isStarted && !flags.isJoined) {
                    fireJoin()
                    fireResume()
                }

                AdEventType.STARTED -> fireJoin()

                AdEventType.PAUSED -> firePause()

                AdEventType.RESUMED -> {
                    // The flag is cleared on every resume, so the extra start fires at most once
                    // after each post-roll completion.
                    if (fireStartAfterPostRoll && getPosition() == AdPosition.PRE) fireStart()

                    fireStartAfterPostRoll = false
                    fireResume()
                }

                // The URL comes from reflection on the current ad and may be null.
                AdEventType.CLICKED -> fireClick(adUrl)

                AdEventType.CONTENT_RESUME_REQUESTED -> {
                    // Closes the ad view before the content adapter resumes.
                    completed()
                    plugin?.let{ pl ->
                        val adapter = pl.adapter as? BaseAdapter<*>
                        if (adapter != null) {
                            adapter.fireResume()
                        }
                    }
                }

                AdEventType.COMPLETED -> completed()

                AdEventType.SKIPPED -> fireSkip()

                AdEventType.AD_BREAK_ENDED, AdEventType.ALL_ADS_COMPLETED -> fireAdBreakStop()

                AdEventType.FIRST_QUARTILE -> fireQuartile(1)

                AdEventType.MIDPOINT -> fireQuartile(2)

                AdEventType.THIRD_QUARTILE -> fireQuartile(3)

                AdEventType.LOG -> {
                    val errorCode = adEvent.adData["errorCode"]
                    // LOG events carrying an errorCode are reported as ad errors, except the code
                    // "1009", which is ignored.
                    if (errorCode != null && errorCode != "1009")
                        fireError(adEvent.adData["errorCode"], adEvent.adData["errorMessage"], null)
                }

                else -> {
                }
            }
        }
    }

    private fun completed() {
        // Example: a completed pre-roll stores PRE and a completed post-roll stores POST; after
        // that, every completion sets fireStartAfterPostRoll instead.
        if (lastPosition == AdPosition.POST) fireStartAfterPostRoll =
            true else lastPosition = getPosition()

        val params: MutableMap<String, String> = HashMap()
        // Reports the ad duration as the final playhead, or 0.0 when there is no current ad.
        params["adPlayhead"] = (getDuration() ?: 0.0).toString()
        fireStop(params)
    }

    @Suppress("DEPRECATION")
    override fun onAdError(adErrorEvent: AdErrorEvent?) {
        val adError = adErrorEvent?.error
        val message = adError?.message
        val code = adError?.errorCode

        // Once the view has started, every error is an ad error with its numeric code; before the
        // start, only network, timeout, empty, malformed and unknown responses are reported, as
        // manifest errors, and the rest are dropped.
        if (flags.isStarted) fireError(adError?.errorCode?.errorNumber.toString(), message)
        else when (code) {
            AdError.AdErrorCode.ADS_REQUEST_NETWORK_ERROR, AdError.AdErrorCode.VAST_LOAD_TIMEOUT ->
                fireManifest(ManifestError.NO_RESPONSE, message)

            AdError.AdErrorCode.VAST_EMPTY_RESPONSE ->
                fireManifest(ManifestError.EMPTY_RESPONSE, message)

            AdError.AdErrorCode.VAST_MALFORMED_RESPONSE, AdError.AdErrorCode.UNKNOWN_AD_RESPONSE ->
                fireManifest(ManifestError.WRONG_RESPONSE, message)

            else -> {
            }
        }
    }

    // Reads the ad's private clickThroughUrl field through reflection
    private val adUrl: String?
        get() {
            // The field is looked up on the runtime class of the ad, so an implementation without
            // clickThroughUrl yields no URL.
            currentAd?.let{ ad ->
                val clickTroughUrl = try {
                    ad.javaClass.getDeclaredField("clickThroughUrl")
                } catch (e: NoSuchFieldException) {
                    return null
                }
                clickTroughUrl.isAccessible = true
                return clickTroughUrl[ad]?.toString()
            }
            return null
        }

    /**
     * Undoes both registerListeners and the constructor's loader registration.
     */
    override fun unregisterListeners() {
        super.unregisterListeners()
        val player = getPlayer()
        player?.let {
            it.removeAdErrorListener(this)
            it.removeAdEventListener(this)
        }

        adsLoader?.let {
            it.removeAdErrorListener(this)
            it.removeAdsLoadedListener(adsLoadedListener)
        }
    }

    /**
     * Counts the cue points of whichever manager is the player; for any other player type, or with
     * none, the base value is returned.
     */
    override fun getGivenBreaks(): Int? {
        val res = super.getGivenBreaks()
        val player = getPlayer()
        if (player != null)
            return when (player) {
                is AdsManager -> player.adCuePoints.size
                is StreamManager -> player.cuePoints.size
                else -> res
            }
        return res
    }

    override fun getBreaksTime(): List<*>? {
        var res = super.getBreaksTime()
        // AdsManager cue points are returned as they are; stream cue points are converted from
        // milliseconds to seconds, e.g. 30000 ms becomes 30.0.
        if (getPlayer() != null) if (getPlayer() is AdsManager) res =
            (getPlayer() as AdsManager).adCuePoints else if (getPlayer() is StreamManager) {
            res = ArrayList<Double>()
            for (point in (getPlayer() as StreamManager).cuePoints) (res as ArrayList<Double>).add(
                point.startTimeMs / 1000.0
            )
        }
        return res
    }

    override fun getPosition(): AdPosition? {
        // Pod index 0 gives PRE, -1 gives POST and any positive index gives MID; a missing ad or
        // pod info leaves UNKNOWN. A stream player always uses dAIPosition instead.
        var position = AdPosition.UNKNOWN

        currentAd?.let{ ad ->
            val adPodInfo = ad.adPodInfo
            adPodInfo?.let{ info ->
                val podIndex = info.podIndex
                if (podIndex == 0)
                    position = AdPosition.PRE
                else if (podIndex == -1)
                    position = AdPosition.POST
                else if (podIndex > 0) position = AdPosition.MID
            }
        }

        val player = getPlayer()
        return if (player != null && (player is StreamManager)) dAIPosition
        else position
    }

    // On live content every DAI ad counts as mid-roll; otherwise it is derived from the pod time offset
    private val dAIPosition: AdPosition
        get() {
            // With no plugin, content counts as not live. Example: content of 600.4 s and an ad of
            // 30.2 s round to 600 − 30 = 570, so an offset of 570.0 gives POST. An offset of 0.0
            // gives PRE, and any other offset stays UNKNOWN.
            var position = AdPosition.UNKNOWN

            if (getPlugin()?.takeIf { it.isLive } == null) {
                currentAd?.let{ ad ->
                    val timeOffset = ad.adPodInfo.timeOffset
                    if (timeOffset == 0.0)
                        position = AdPosition.PRE
                    else {
                        val duration = getPlugin()?.adapter?.duration
                        val adDuration: Double? = getDuration()
                        duration?.let { dur ->
                            adDuration?.let {
                                if (timeOffset == (dur.roundToInt() - it.roundToInt()).toDouble())
                                    position = AdPosition.POST
                            }
                        }
                    }
                }
                return position
            } else return AdPosition.MID
        }

    override fun getAdInsertionType(): String? {
        return if (getPlayer() is StreamManager) "ssai" else "csai"
    }

    override fun getGivenAds(): Int? {
        return totalAds
    }

    override fun getTitle(): String? {
        return currentAd?.title
    }

    override fun getDuration(): Double? {
        return currentAd?.duration
    }

    override fun getAdCreativeId(): String? {
        return currentAd?.creativeId
    }

    override fun getIsAdSkippable(): Boolean? {
        return currentAd?.isSkippable
    }

    override fun getVersion(): String? {
        // Appends the player name, giving "6.7.21-IMA".
        return "6.7.21-" + playerName
    }

    override fun getPlayhead(): Double? {
        // Uses IMA's reported ad time when available, and otherwise the total chronometer's
        // elapsed milliseconds converted to seconds.
        return player?.adProgressInfo?.currentTime ?: (chronos.total.getDeltaTime(false) / 1000.0)
    }

    override fun fireStop(params: MutableMap<String, String>) {
        super.fireStop(params)
        // After the stop event is sent, the getters return null until the next ad event sets
        // currentAd.
        resetValues()
    }

    private fun resetValues() {
        totalAds = super.getGivenAds()
        currentAd = null
    }

    override fun getAdProvider() = "DFP"

    override fun getPlayerName() = "IMA"
}
