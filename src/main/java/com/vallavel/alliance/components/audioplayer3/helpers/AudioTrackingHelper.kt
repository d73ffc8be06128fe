/*
 * Turns playback progress pings into audio consumption analytics. setupForMediaAndDetails resets
 * the counters, initialises the media tracker, dispatches a content-viewed action and installs one
 * consumption tracker, either live or on-demand. After that, each ping that advances the position
 * counts toward a total, and every tenth counted ping notifies the installed trackers. All state
 * lives in this singleton, so setup must run before any pings for a new item; reset also drops the
 * trackers that an earlier setup installed.
 */
package com.vallavel.alliance.components.audioplayer3.helpers

import com.vallavel.alliance.constants.StreamType
import com.vallavel.alliance.data.models.content.Media
import com.vallavel.alliance.sys.bootstrap.CoreModule
import com.vallavel.alliance.sys.extensions.dispatchMainThread
import com.vallavel.alliance.sys.providers.ComponentProvider
import com.vallavel.alliance.sys.providers.analytics.MediaTracker
import com.vallavel.alliance.sys.redux.actions.ContentViewedAnalyticsAction
import com.vallavel.alliance.sys.redux.actions.MediaConsumedAnalyticsAction
import com.vallavel.alliance.sys.redux.state.TrackingContentType

/**
 * Tracking Helper for Audio Content
 */
object AudioTrackingHelper {

    /**
     * Position from the last ping. It is updated on every call, counted or not, so each difference
     * is measured from the ping just before it.
     */
    private var previousProgress = 0L

    /**
     * Counted pings since the last notification. It goes back to 0 when it reaches 10.
     */
    private var tenSecondTimeCounter = 0

    /**
     * Counted pings since the last reset. It is passed to trackers as timeConsumed.
     */
    private var totalAudioTimeConsumed = 0

    private var hasTrackedInitialPlay = false

    /**
     * Reset empties this list, so only the tracker added by the latest setup receives
     * notifications.
     */
    private val audioAnalyticsTrackers: ArrayList<AudioAnalyticsTracker> = ArrayList()

    /**
     * Reset does not touch this flag. It keeps its value until the next setup.
     */
    private var isLive = false

    fun reset() {
        this.hasTrackedInitialPlay = false
        this.previousProgress = 0L
        this.tenSecondTimeCounter = 0
        this.totalAudioTimeConsumed = 0
        this.audioAnalyticsTrackers.clear()
    }

    fun setupForMediaAndDetails(audioDetails: AudioDetails, audio: Media?, isLive: Boolean = false) {
        // Reset counters
        reset()

        // Configure tracking state
        this.isLive = isLive

        // Init media tracker
        MediaTracker.updateTrackingName(audioDetails.trackName)
        // With null media, MediaTracker is not initialised and the on-demand tracker sends
        // nothing.
        audio?.let { MediaTracker.init(contentType = TrackingContentType.audio, media = it) }

        // Register for tracking
        CoreModule.mainStore.dispatchMainThread(ContentViewedAnalyticsAction(
            audioDetails.analyticsId,
            audioDetails.trackName,
            audioDetails.analyticsTitle,
            TrackingContentType.audio,
            component = ComponentProvider.component(key = audioDetails.componentLookupKey),
            streamType = audio?.streamType,
            contentItem = audio,
            analyticsLabel1 = audio?.analyticsLabel1,
            analyticsLabel2 = audio?.analyticsLabel2
        ))

        // Set up consumption tracking for live or on-demand audio
        if (this.isLive) {
            addLiveAnalyticsTracker(audioDetails)
        } else {
            addAODAnalyticsTracker(audio, audioDetails)
        }
    }

    /**
     * Progress is treated as milliseconds, because the trackers divide it by 1000 to get seconds.
     * Example: pings at 1000, 2000, up to 10000 each advance by 1000, which is more than 500. The
     * tenth ping therefore notifies the trackers with position 10000 and timeConsumed 10. A
     * backward seek gives a negative difference and is not counted. A large forward seek counts
     * only once.
     */
    fun ping(progress: Long) {
        // Only count pings where playback has advanced far enough
        if (progress - previousProgress > 500) {
            totalAudioTimeConsumed++

            // Notify trackers every ten counted pings
            tenSecondTimeCounter++
            if (tenSecondTimeCounter % 10 == 0) {
                // Because the counter restarts here, the modulo test only fires when the counter
                // equals 10.
                tenSecondTimeCounter = 0
                audioAnalyticsTrackers.forEach {
                    it.onTenSecondsConsumed(progress, totalAudioTimeConsumed, System.currentTimeMillis())
                }
            }
        }

        previousProgress = progress
    }

    /**
     * Live reports use the labels from details, a fixed 10 seconds, the LIVE stream type and no
     * content item. The timeConsumed argument is not read.
     */
    private fun addLiveAnalyticsTracker(details: AudioDetails) {
        audioAnalyticsTrackers.add(object : AudioAnalyticsTracker {
            override fun onTenSecondsConsumed(position: Long, timeConsumed: Int, lastUpdatedEpoch: Long?) {
                CoreModule.mainStore.dispatchMainThread(
                    MediaConsumedAnalyticsAction(
                        details.analyticsId,
                        details.trackName,
                        details.analyticsTitle,
                        TrackingContentType.audio,
                        StreamType.LIVE.rawValue,
                        details.analyticsLabel1,
                        details.analyticsLabel2,
                        null,
                        10,
                        (position / 1000).toInt(), // Change to seconds
                        lastUpdatedEpoch,
                    )
                )
            }
        })
    }

    /**
     * On-demand reports take the id, title, labels and stream type from media. Only the track name
     * comes from details.
     */
    private fun addAODAnalyticsTracker(media: Media?, details: AudioDetails) {
        audioAnalyticsTrackers.add(object : AudioAnalyticsTracker {
            override fun onTenSecondsConsumed(position: Long, timeConsumed: Int, lastUpdatedEpoch: Long?) {
                // If media is null, the tracker is still added but sends nothing when notified.
                media?.let {
                    // Dispatch AOD consumption tracking action
                    CoreModule.mainStore.dispatchMainThread(
                        MediaConsumedAnalyticsAction(
                            media.analyticsId,
                            details.trackName,
                            media.analyticsTitle,
                            TrackingContentType.audio,
                            media.streamType,
                            media.analyticsLabel1,
                            media.analyticsLabel2,
                            media,
                            10,
                            (position / 1000).toInt(), // Change to seconds
                            lastUpdatedEpoch,
                        )
                    )
                }
            }
        })
    }
}
