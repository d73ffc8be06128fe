/*
 * Builds the text and visibility flags that list rows and detail views show for media items.
 * Public helpers that take an IMedia cast it to Media, and fall back to a shorter string, an empty
 * string or false when the item is some other IMedia. Visible duration text comes from
 * getFormattedDuration, and spoken duration text comes from getMediaMetaInfo. Both split a count
 * of seconds into hours, minutes and seconds with TimeUnit. Words are looked up through
 * LanguageProvider, except the default video and audio words, which come from ResourceProvider.
 */
package com.vallavel.alliance.ui.util.listhelpers

import com.vallavel.alliance.content.type.MediaType
import com.vallavel.alliance.core.R
import com.vallavel.alliance.data.models.content.Media
import com.vallavel.alliance.data.models.interfaces.IMedia
import com.vallavel.alliance.sys.providers.LanguageProvider
import com.vallavel.alliance.sys.providers.ResourceProvider
import com.vallavel.alliance.sys.providers.SSOProvider
import com.vallavel.alliance.sys.user.UserProvider
import com.vallavel.alliance.ui.util.ContentDescriptionHelper
import com.vallavel.alliance.ui.util.ContentDescriptionHelper.ADATrait
import java.util.concurrent.TimeUnit

object MediaListHelper {
    /**
     * Returns the type line for a row. Articles, unknown types and any IMedia that is not a Media
     * get the article word, and video and audio get their formatted duration. Galleries get the
     * photo count before the photos word, e.g. 12 gives "12 " plus that word, or just the word
     * when photoCount is null.
     */
    @JvmStatic
    fun getMediaTypeInformation(mediaItem: IMedia) : String {
        val item = mediaItem as? Media
        item?.let {
            val mediaItemType = when (item.mediaType) {
                MediaType.article -> LanguageProvider.getString(R.string.article)
                MediaType.video -> getFormattedDuration(item)
                MediaType.audio -> getFormattedDuration(item)
                MediaType.gallery -> item.photoCount?.let { count ->
                    "$count ${LanguageProvider.getString(R.string.photos)}"
                } ?: LanguageProvider.getString(R.string.photos)
                else -> LanguageProvider.getString(R.string.article)
            }
            return mediaItemType
        } ?: run {
            return LanguageProvider.getString(R.string.article)
        }
    }

    /**
     * Spoken row label, passed with the BUTTON trait. A Media reads type, meta info, title and
     * time since, adding a By-author part only when author is non-empty. Other IMedia read only
     * type, title and time since.
     */
    @JvmStatic
    fun getAccessibilityText(mediaItem: IMedia) : String {
        val item = mediaItem as? Media
        item?.let {
            return ContentDescriptionHelper.getTraitedLabel(
                "${LanguageProvider.getString(item.mediaType.toString())}. " +
                        "${getMediaMetaInfo(item)}. " +
                        "${item.title}. " +
                        "${item.timeSince}." +
                        if (!item.author.isNullOrEmpty()) "By ${item.author}." else "" ,
                ADATrait.BUTTON)
        } ?: run {
            return ContentDescriptionHelper.getTraitedLabel(
                "${LanguageProvider.getString(mediaItem.mediaType.toString())}. " +
                        "${mediaItem.title}. " +
                        "${mediaItem.timeSince}.",
                ADATrait.BUTTON)
        }
  }

    /**
     * Spoken detail label: a now-playing prefix only while the Media is currently playing, then
     * title and meta info. Other IMedia give only the title.
     */
    @JvmStatic
    fun getDetailAccessibilityText(mediaItem: IMedia) : String {
        val item = mediaItem as? Media
        item?.let {
            val builder = StringBuilder()
            if(item.isCurrentlyPlaying)
                builder.append("${LanguageProvider.getString(R.string.now_playing)}.")

            builder.append("${item.title}. " +
                        "${getMediaMetaInfo(item)}. ")

            return ContentDescriptionHelper.getTraitedLabel(builder.toString(), ADATrait.BUTTON)
        } ?: run {
            return ContentDescriptionHelper.getTraitedLabel(
                "${mediaItem.title}.",
                ADATrait.BUTTON)
        }
    }

    /**
     * Gives timeSince alone, or timeSince, " // " and the author when author is non-empty. An
     * IMedia that is not a Media gives an empty string.
     */
    @JvmStatic
    fun getTimeSinceField(mediaItem: IMedia)  =
        (mediaItem as? Media)?.let { item ->
            return@let if (!item.author.isNullOrEmpty()) item.timeSince + " // " + item.author else item.timeSince
        } ?: run {
            ""
        }


    @JvmStatic
    fun getFormattedDuration(item: Media): String {
        // Live items show the live-now text whatever their duration.
        if(item.isLive) return LanguageProvider.getString(R.string.live_now, true)

        // A null or zero duration falls through to the video or audio word from
        // getDefaultDuration.
        if (item.duration != null && item.duration != 0L) {
            item.duration?.let {
                return when {
                    // An hour or more uses h:mm:ss, e.g. 3725 seconds gives 1 hour, 62 - 60 = 2
                    // minutes and 3725 - 3720 = 5 seconds, so "1:02:05".
                    it >= 3600 -> {
                        String.format(
                            "%d:%02d:%02d",
                            TimeUnit.SECONDS.toHours(it),
                            TimeUnit.SECONDS.toMinutes(it) -
                                    TimeUnit.HOURS.toMinutes(TimeUnit.SECONDS.toHours(it)),
                            TimeUnit.SECONDS.toSeconds(it) -
                                    TimeUnit.MINUTES.toSeconds(TimeUnit.SECONDS.toMinutes(it))
                        )
                    }
                    else -> {
                        // Under an hour uses m:ss with unpadded minutes, e.g. 125 seconds gives
                        // "2:05".
                        String.format(
                            "%d:%02d",
                            TimeUnit.SECONDS.toMinutes(it),
                            TimeUnit.SECONDS.toSeconds(it) -
                                TimeUnit.MINUTES.toSeconds(TimeUnit.SECONDS.toMinutes(it))
                        )
                    }
                }
            } ?: run { return getDefaultDuration(item)}
        }
        else return getDefaultDuration(item)
    }

    /**
     * Only video and audio have a fallback word; every other type gets an empty string.
     */
    private fun getDefaultDuration(item: Media): String {
        return when (item.mediaType) {
            MediaType.video -> ResourceProvider.getString(R.string.video)
            MediaType.audio -> ResourceProvider.getString(R.string.audio)
            else -> ""
        }
    }

    /**
     * Audio gets the now-playing text regardless of isCurrentlyPlaying. Video gets it while
     * playing, and otherwise gets up next when isUpNext is set. Everything else gets an empty
     * string.
     */
    @JvmStatic
    fun getNowPlayingLabel(item: Media): String {
        return if (item.mediaType == MediaType.audio) {
            LanguageProvider.getString(R.string.now_playing)
        } else if (item.mediaType == MediaType.video && item.isCurrentlyPlaying) {
            LanguageProvider.getString(R.string.now_playing)
        } else if(item.mediaType == MediaType.video && item.isUpNext){
            LanguageProvider.getString(R.string.up_next)
        } else { "" }
    }

    /**
     * Audio shows the label only while currently playing, and video shows it when playing or up
     * next; other types never show it.
     */
    @JvmStatic
    fun shouldShowNowPlaying(item: Media): Boolean {
        return when(item.mediaType) {
            MediaType.video -> {
                if(item.isCurrentlyPlaying || item.isUpNext) return true else false
            }
            MediaType.audio -> {
                item.isCurrentlyPlaying
            }
            else -> false
        }
    }

    /**
     * Only a Media that is live gets the live tag background.
     */
    @JvmStatic
    fun shouldShowLiveTagBackground(item: IMedia): Boolean {
        if(item is Media){
            return item.isLive
        }
        return false
    }

    /**
     * Media without access tags can always be marked. Tagged media need SSOProvider to confirm
     * that the current UserProvider user has access.
     */
    fun canMediaBeMarkedAsUpNext(media: Media) : Boolean {
        return if(!media.hasAccessTags()){
            return true
        }
        else if(media.hasAccessTags() && SSOProvider.userHasAccessToMedia(UserProvider.user, media)) {
            true
        } else {false}
    }

    /**
     * Spoken duration or photo count for accessibility labels; articles and other types give an
     * empty string.
     */
    private fun getMediaMetaInfo(item: Media): String {
        val builder = StringBuilder()
        if(item.mediaType == MediaType.audio || item.mediaType == MediaType.video) {
            // A missing duration counts as zero, so hours and minutes are skipped and the seconds
            // part still reads 0 followed by the seconds word.
            val duration = item.duration ?: 0
            val hours = TimeUnit.SECONDS.toHours(duration)
            val minutes =  TimeUnit.SECONDS.toMinutes(duration) -
                    TimeUnit.HOURS.toMinutes(TimeUnit.SECONDS.toHours(duration))
            val seconds = TimeUnit.SECONDS.toSeconds(duration) -
                    TimeUnit.MINUTES.toSeconds(TimeUnit.SECONDS.toMinutes(duration))
            // Hours and minutes are appended only when above zero, each ending in a comma, e.g.
            // 3725 seconds reads 1 hour, 2 minutes, 5 seconds.
            if(hours == 1.toLong()) builder.append("$hours ${LanguageProvider.getString(R.string.hour)}, ")
            else if(hours > 1.toLong())builder.append("$hours ${LanguageProvider.getString(R.string.hours)}, ")
            if(minutes == 1.toLong()) builder.append("$minutes ${LanguageProvider.getString(R.string.minutes)}, ")
            else if(minutes > 1.toLong())builder.append("$minutes ${LanguageProvider.getString(R.string.minutes)}, ")
            if(seconds == 1.toLong()) builder.append("$seconds ${LanguageProvider.getString(R.string.second)}")
            else if(seconds != 1.toLong())builder.append("$seconds ${LanguageProvider.getString(R.string.seconds)}")
        } else if(item.mediaType == MediaType.gallery) {
            // Galleries read as the photo count followed by the photos word.
            builder.append("${item.photoCount} ${LanguageProvider.getString(R.string.photos)}")
        }
        return builder.toString()
    }
}
