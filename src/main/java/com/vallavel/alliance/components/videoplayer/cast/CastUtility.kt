/*
 * Starts playback of a Media item on a connected Cast receiver and keeps the last known cast state
 * in process-wide fields. The public loadForCast builds metadata and resolves the media URL, then
 * inside the activity's lifecycle coroutine hands everything to the private loadForCast. That
 * overload builds the MediaInfo, arms a one-shot callback that opens ExpandedControlsActivity and
 * sends the load request. SessionManagerManager calls prepareUnload when a session is ending, to
 * record position and duration.
 */
package com.vallavel.alliance.components.videoplayer.cast

import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import com.vallavel.alliance.content.type.MediaType
import com.vallavel.alliance.data.models.content.Media
import com.vallavel.alliance.sys.user.UserProvider
import com.vallavel.alliance.sys.util.NetworkingUtil
import com.vallavel.alliance.sys.util.ReflectionUtil
import com.google.android.gms.cast.MediaInfo
import com.google.android.gms.cast.MediaLoadRequestData
import com.google.android.gms.cast.MediaMetadata
import com.google.android.gms.cast.framework.CastSession
import com.google.android.gms.cast.framework.media.RemoteMediaClient
import com.google.android.gms.common.images.WebImage
import kotlinx.coroutines.launch
import timber.log.Timber
import java.net.URISyntaxException

object CastUtility {

    /**
     * Last stream position and duration captured by prepareUnload; both stay 0 until a session
     * ends, and fall back to 0 when the session has no remote client.
     */
    var mCastPosition: Long = 0L
    var mCastDuration: Long = 0L
    /**
     * Set just before each load request is sent, so it holds the most recently cast item whether
     * or not the load succeeds.
     */
    var currentMediaObject: Media? = null

    /**
     * Creates parameters for a cast message and sends it to the receiver
     *
     * @param context         -
     * @param media           - the selected video
     * @param currentPosition - where to start the video from
     */
    fun loadForCast(
        context: AppCompatActivity,
        session: CastSession?,
        media: Media?,
        currentPosition: Long = 0
    ) {
        
        if (media == null)
            return
        
        if (session == null)
            return

        val mediaType = media.mediaType

        var mediaMetadata: MediaMetadata? = null

        // Only video and audio get metadata; any other type leaves it null, and the coroutine
        // below then skips the load entirely.
        when (mediaType) {
            MediaType.video -> {
                mediaMetadata = getMediaMetadata(media, true)
            }
            MediaType.audio -> {
                mediaMetadata = getMediaMetadata(media, false)
            }
            else -> {}
        }

        // When the URL carries parameters to resolve, they are filled from a map whose only entry
        // is the current user under the key user; otherwise the URL is used as is.
        var url: String? = if (ReflectionUtil.needToResolveParameters(media.mediaUrl).first) {
            val mapOfReferences =
                mutableMapOf<String, Any>("user" to UserProvider.user)
            ReflectionUtil.resolveParametersInString(media.mediaUrl, mapOfReferences)
        } else {
            media.mediaUrl
        }

        // URL resolution runs in the activity's lifecycleScope, so it is cancelled if the activity
        // is destroyed before it finishes, and no load is sent.
        context.lifecycleScope.launch {
            url = NetworkingUtil.resolveUrl(url)

            if (mediaMetadata != null)
                loadForCast(
                    context, session, url, media, mediaMetadata,
                    media.mediaType == MediaType.video,
                    currentPosition
                )
        }
    }

    /**
     * Loads our video to the cast receiver.
     *
     * @param context   -
     * @param url       - media url
     * @param media     - the current video
     * @param isVideo   - true == video, false == audio
     * @param currentPos - current position of video
     */
    private fun loadForCast(
        context: Context, session: CastSession, url: String?,
        media: Media, mediaMetadata: MediaMetadata?, isVideo: Boolean = true,
        currentPos: Long
    ) {
        
        if (url == null)
            return
        
        Timber.d("Starting cast for $url")

        // Stream duration falls back to 50 when the media has none and is multiplied by 1000, so a
        // duration of 120 becomes 120000.
        val builder = MediaInfo.Builder(url)
            .setStreamType(
                if (!media.isLive)
                    MediaInfo.STREAM_TYPE_BUFFERED
                else
                    MediaInfo.STREAM_TYPE_LIVE
            )
            .setContentType(getContentType(isVideo, media.mediaUrl))
            .setMetadata(mediaMetadata)
            .setStreamDuration(
                (media.duration ?: 50L) * 1000
            )


        val mediaInfo = builder.build()

        val remoteMediaClient = session.remoteMediaClient ?: return

        // Listen for the next status update from the receiver, then show the ExpandedControlsActivity
        remoteMediaClient.registerCallback(object : RemoteMediaClient.Callback() {
            // Unregisters itself after the first status update, so each load opens
            // ExpandedControlsActivity at most once.
            override fun onStatusUpdated() {
                val intent = Intent(context, ExpandedControlsActivity::class.java)
                context.startActivity(intent)
                remoteMediaClient.unregisterCallback(this)
            }
        })



        currentMediaObject = media

        remoteMediaClient.load(
            MediaLoadRequestData.Builder()
                .setAutoplay(true)
                .setMediaInfo(mediaInfo)
                .also {
                    // A negative position leaves the start time unset; the default of 0 is passed
                    // through, so playback starts from the beginning.
                    if (currentPos >= 0)
                        it.setCurrentTime(currentPos)
                }
                .build()
        )
    }


    /**
     * Setup meta data for the media object. Can be very rich with support for episodes, seasons and music.
     * @see [com.google.android.gms.cast.MediaMetadata]
     *
     * @param isVideo true = video, false = music
     */
    private fun getMediaMetadata(media: Media, isVideo: Boolean = true): MediaMetadata {

        var mediaMetadata = MediaMetadata()

        // If building the image throws URISyntaxException, the metadata is rebuilt as a movie type
        // with only the title, whatever isVideo was.
        try {
            mediaMetadata =
                MediaMetadata(if (isVideo) MediaMetadata.MEDIA_TYPE_MOVIE else MediaMetadata.MEDIA_TYPE_MUSIC_TRACK)

            mediaMetadata.putString(MediaMetadata.KEY_TITLE, media.title ?: "")

            mediaMetadata.addImage(WebImage(Uri.parse(media.imageUrl)))
        } catch (e: URISyntaxException) {
            mediaMetadata = MediaMetadata(MediaMetadata.MEDIA_TYPE_MOVIE)
            mediaMetadata.putString(MediaMetadata.KEY_TITLE, media.title ?: "")
        }
        return mediaMetadata
    }

    /**
     * The checks run in order, so a video URL containing both m3u8 and mp4 gets the HLS type;
     * audio, or video whose URL has none of these substrings, gets audio/mp3.
     */
    private fun getContentType(isVideo: Boolean, url: String): String =
        if ((isVideo && url.contains("m3u8")) || (isVideo && url.contains("m3u")))
            "application/x-mpegurl"
        else if (isVideo && url.contains("mp4"))
            "video/mp4"
        else
            "audio/mp3"

    /**
     * Save the playback position and duration of the session before it is unloaded.
     */
    fun prepareUnload(session: CastSession) {
        mCastPosition = session.remoteMediaClient?.approximateStreamPosition ?: 0
        mCastDuration = session.remoteMediaClient?.streamDuration ?: 0
    }
}
