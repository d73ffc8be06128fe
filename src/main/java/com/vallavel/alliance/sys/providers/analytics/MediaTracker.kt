/*
 * Turns media-player lifecycle and ad events into analytics actions dispatched through
 * CoreModule.mainStore. One process-wide object keeps the current media, content type and tracking
 * name. init and updateTrackingName write them, each event method reads them at call time, and
 * clear puts them back to their starting values. Content and ad state events name the stored
 * media, while the ten-second consumed event takes its media as an argument and pairs it with the
 * stored tracking name. Because the state is shared, init has to run before the state events of
 * each new media.
 */
package com.vallavel.alliance.sys.providers.analytics

import com.vallavel.alliance.components.videoplayer.data.MediaPlayerAdState
import com.vallavel.alliance.constants.MediaPlayerState
import com.vallavel.alliance.data.models.content.Media
import com.vallavel.alliance.sys.bootstrap.CoreModule
import com.vallavel.alliance.sys.extensions.dispatchMainThread
import com.vallavel.alliance.sys.redux.actions.MediaConsumedAnalyticsAction
import com.vallavel.alliance.sys.redux.actions.MediaStateUpdateAnalyticsAction
import com.vallavel.alliance.sys.redux.state.AppState
import com.vallavel.alliance.sys.redux.state.TrackingContentType

import org.rekotlin.Store

object MediaTracker {

    /**
     * Read only by onTenSecondsConsumed; the state events use the media title as their name
     * instead.
     */
    private var currentTrackingName: String? = null

    /**
     * Attached to every dispatched action; starts as video and returns to video on clear.
     */
    private var trackingContentType: TrackingContentType = TrackingContentType.video

    /**
     * Source of both the name and the media for every content and ad state event.
     */
    private var currentMedia: Media? = null

    /**
     * Updates the tracking name sent with consumed-media events.
     */
    fun updateTrackingName(trackingName: String? = "") {
        // Calling with no argument stores the default string, not null, so only clear returns this
        // field to null.
        currentTrackingName = trackingName
    }

    /**
     * contentType defaults to the value already stored, so omitting it keeps the previous type.
     * After init(contentType = X, media = m1), a later init(media = m2) still reports X, and after
     * clear it reports video.
     */
    fun init(
        contentType: TrackingContentType = trackingContentType,
        media: Media
    ) {
        currentMedia = media
        trackingContentType = contentType
    }

    /**
     * Every state event reads currentMedia at call time; if init was skipped or clear ran first,
     * the event is sent with null name and media.
     */
    fun start() {
        CoreModule.mainStore.dispatchMainThread(
            MediaStateUpdateAnalyticsAction(
                name = currentMedia?.title,
                media = currentMedia,
                contentType = trackingContentType,
                mediaState = MediaPlayerState.CONTENT_START
            )
        )
    }

    /**
     * Same payload as start but with CONTENT_PLAY. Each content and ad method builds its action
     * separately, so a change to the action's fields must be repeated in every one.
     */
    fun play() {
        CoreModule.mainStore.dispatchMainThread(
            MediaStateUpdateAnalyticsAction(
                name = currentMedia?.title,
                media = currentMedia,
                contentType = trackingContentType,
                mediaState = MediaPlayerState.CONTENT_PLAY
            )
        )
    }

    fun pause() {
        CoreModule.mainStore.dispatchMainThread(
            MediaStateUpdateAnalyticsAction(
                name = currentMedia?.title,
                media = currentMedia,
                contentType = trackingContentType,
                mediaState = MediaPlayerState.CONTENT_PAUSE
            )
        )
    }

    fun complete() {
        CoreModule.mainStore.dispatchMainThread(
            MediaStateUpdateAnalyticsAction(
                name = currentMedia?.title,
                media = currentMedia,
                contentType = trackingContentType,
                mediaState = MediaPlayerState.CONTENT_COMPLETE
            )
        )
    }

    fun end() {
        CoreModule.mainStore.dispatchMainThread(
            MediaStateUpdateAnalyticsAction(
                name = currentMedia?.title,
                media = currentMedia,
                contentType = trackingContentType,
                mediaState = MediaPlayerState.CONTENT_END
            )
        )
    }

    /**
     * Reports a fixed 10 seconds played, so callers must invoke this once per ten seconds of
     * playback. The position is passed on unchanged as the currentTime field.
     */
    fun onTenSecondsConsumed(
        media: Media?,
        position: Int,
        lastUpdatedEpoch: Long? = null
    ) {
        // Uses the media argument rather than currentMedia, so this event carries media data even
        // if init was not called; only the tracking name and content type come from stored state.
        CoreModule.mainStore.dispatchMainThread(
            MediaConsumedAnalyticsAction(
                id = media?.analyticsId,
                name = currentTrackingName,
                title = media?.analyticsTitle,
                contentType = trackingContentType,
                streamType = media?.streamType,
                analyticsLabel1 = media?.analyticsLabel1,
                analyticsLabel2 = media?.analyticsLabel2,
                media = media,
                secondsConsumed = 10,
                currentTime = position,
                lastUpdatedEpoch = lastUpdatedEpoch
            )
        )
    }

    /**
     * Resets all three fields to their declared starting values; events sent afterwards carry null
     * media and name until init runs again.
     */
    fun clear() {
        currentTrackingName = null
        trackingContentType = TrackingContentType.video
        currentMedia = null
    }

    /**
     * Only adStart and adComplete pass the ad state; adPause and adPlaying leave
     * mediaPlayerAdState unset.
     */
    fun adStart(adState: MediaPlayerAdState) {
        CoreModule.mainStore.dispatchMainThread(
            MediaStateUpdateAnalyticsAction(
                name = currentMedia?.title,
                media = currentMedia,
                contentType = trackingContentType,
                mediaState = MediaPlayerState.AD_STARTED,
                mediaPlayerAdState = adState
            )
        )
    }

    fun adPause() {
        CoreModule.mainStore.dispatchMainThread(
            MediaStateUpdateAnalyticsAction(
                name = currentMedia?.title,
                media = currentMedia,
                contentType = trackingContentType,
                mediaState = MediaPlayerState.AD_PAUSED
            )
        )
    }

    fun adPlaying() {
        CoreModule.mainStore.dispatchMainThread(
            MediaStateUpdateAnalyticsAction(
                name = currentMedia?.title,
                media = currentMedia,
                contentType = trackingContentType,
                mediaState = MediaPlayerState.AD_PLAYING
            )
        )
    }

    fun adComplete(adState: MediaPlayerAdState) {
        CoreModule.mainStore.dispatchMainThread(
            MediaStateUpdateAnalyticsAction(
                name = currentMedia?.title,
                media = currentMedia,
                contentType = trackingContentType,
                mediaState = MediaPlayerState.AD_COMPLETE,
                mediaPlayerAdState = adState,
            )
        )
    }
}
