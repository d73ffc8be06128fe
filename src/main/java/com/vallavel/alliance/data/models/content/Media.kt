/*
 * Builds a Media model from any of four query result types by taking their shared MediaFragment
 * and copying its fields, then working out stream type, live status, duration, accessibility text
 * and photos. The companion's box method does this work. It uses getFragmentFromItem to pick the
 * fragment and loadPhotos to turn gallery photos into Photo objects that carry the gallery's
 * analytics values. The instance side answers questions about the result. contentIsLocked asks
 * SSOProvider about the current user, timeSince formats publishedAt by the current language, and
 * mediaTypeIcon picks a drawable.
 */
package com.vallavel.alliance.data.models.content

import com.vallavel.alliance.constants.StreamType
import com.vallavel.alliance.content.AllMediaQuery
import com.vallavel.alliance.content.MediaQuery
import com.vallavel.alliance.content.MediumQuery
import com.vallavel.alliance.content.SearchMediaQuery
import com.vallavel.alliance.content.fragment.MediaFragment
import com.vallavel.alliance.content.type.LanguageCode
import com.vallavel.alliance.content.type.MediaType
import com.vallavel.alliance.core.R
import com.vallavel.alliance.data.models.interfaces.IMedia
import com.vallavel.alliance.data.models.interfaces.Trackable
import com.vallavel.alliance.data.util.ConversionUtil
import com.vallavel.alliance.sys.providers.LanguageProvider
import com.vallavel.alliance.sys.providers.SSOProvider
import com.vallavel.alliance.sys.user.UserProvider
import com.vallavel.alliance.ui.util.DateUtil
import com.vallavel.alliance.ui.util.listhelpers.MediaListHelper
import java.util.Calendar
import java.util.Date
import java.util.Locale
import kotlin.jvm.JvmStatic

class Media : IMedia, Trackable {

    override var id: String = ""

    /**
     * box sets this to the same value as id, but unlike id it cannot be reassigned from outside.
     */
    var sourceId: String? = null
        private set
    private var languageCode: LanguageCode = LanguageCode.en
    private var rawUrl = ""
    private var imageUrlValue: String?  = null
    /**
     * Gives an empty string when no image URL was set, so callers never get null.
     */
    override val imageUrl: String
        get() = imageUrlValue?:""

    var photos: List<Photo>? = null

    override var title: String? = null

    private var startsAt: Date? = null
    private var endsAt: Date? = null
    var accessTags: List<String>? = null

    var isCurrentlyPlaying:Boolean = false

    var extractedMediaUrl:String? = null

    /**
     * This is 0 for the no-argument constructor, but the secondary constructor defaults it to
     * null, and box overwrites it with null when the fragment has no duration.
     */
    var duration: Long? = 0L
    override var mediaType: MediaType = MediaType.article
    override var mediaSource: String? = null
        private set
    var deeplinkUrl: String = ""
        private set
    var mediaUrl: String = ""
        private set
    var vastUrl: String = ""
        private set
    /**
     * Holds the time of construction until box replaces it with the parsed publish date.
     */
    private var publishedAt: Date = Date()
    var author: String? = null
        private set

    var streamType:String? = null
    var isUpNext: Boolean = false

    private var isPinned: Boolean = false

    var photoCount: String? = null

    var filterByKey: String? = null
        private set

    var webUrl: String? = ""
    var mobileWebUrl: String? = ""

    var isLive: Boolean = false
    var isInProgress: Boolean = false

    var excludeFromList: Boolean = false // set for live items that are not in progress

    val url: String? get() = webUrl

    var analyticsLabel1:String? = null
    var analyticsLabel2:String? = null


    override var analyticsId: String? = null
    override var analyticsTitle: String? = null

    override var accessibilityText: String = ""
        private set

    constructor()

    /**
     * Builds a Media without a query result, so every field not listed keeps its default.
     */
    constructor(
        id: String,
        title: String = "",
        mediaType: MediaType = MediaType.article,
        isPinned: Boolean = false,
        duration: Long? = null
    ) {
        this.id = id
        this.title = title
        this.mediaType =  mediaType
        this.isPinned = isPinned
        this.duration = duration
    }

    override fun hasAccessTags():Boolean {
        // True only when the list exists and has at least one element.
        return !(accessTags.isNullOrEmpty())
    }

    override fun contentIsLocked():Boolean {
        // Untagged media is never locked, and because && short-circuits, the SSO check runs only
        // when tags exist.
        return hasAccessTags() && !SSOProvider.userHasAccessToMedia(UserProvider.user, this)
    }

    /**
     * French gets an absolute date in Canadian French, such as a weekday, day, month and time.
     * Every other language gets a relative "time ago" string. Any exception falls back to
     * Date.toString.
     */
    override val timeSince: String get() {
        return try {
            val currentLanguage = LanguageProvider.getCurrentLanguage()
            val isFrench = currentLanguage.equals("fr", ignoreCase = true)
            if (isFrench) {
                DateUtil.getOutputDateString(
                    publishedAt,
                    "EEEE d MMMM HH:mm",
                    Locale.CANADA_FRENCH
                )
            } else {
                DateUtil.getTimeAgo(publishedAt.time)
            }
        } catch (e: Exception) {
            publishedAt.toString()
        }
    }

    override val mediaTypeIcon: Int get() {
        // Any media type not listed falls back to the article icon.
        return when(mediaType) {
            MediaType.video -> R.drawable.ic_media_video
            MediaType.audio -> R.drawable.ic_media_audio
            MediaType.article -> R.drawable.ic_media_article
            MediaType.gallery -> R.drawable.ic_media_gallery
            else -> R.drawable.ic_media_article
        }
    }

    override fun isHidden():Boolean {
        return false
    }

    companion object {
        /**
         * Returns a new Media, or null when pItem is not one of the four recognised query types.
         */
        @JvmStatic
        fun box(pItem: Any?): Media? {
            val mItem = getFragmentFromItem(pItem)
            var media:Media? = null

            mItem?.let { item ->
                val calendar = Calendar.getInstance()
                val nowDate  = calendar.time

                media = Media()
                media?.id  = item.id
                media?.sourceId = item.id
                media?.title = item.title
                media?.imageUrlValue = item.imageUrl
                media?.languageCode = item.languageCode
                // rawUrl and webUrl both come from item.webUrl, but rawUrl turns a missing value
                // into "" while webUrl keeps the null.
                media?.rawUrl = item.webUrl?:""
                media?.deeplinkUrl = item.deeplinkUrl?:""
                media?.vastUrl = item.vastUrl?:""
                media?.mediaUrl = item.mediaUrl ?:""
                media?.mediaType =  item.mediaType
                media?.publishedAt = DateUtil.parseISO8601Date(item.publishedAt)
                media?.analyticsTitle = item.analyticsTitle
                media?.analyticsId = item.analyticsId
                media?.author = null
                // A missing count is stored as the string "0".
                media?.photoCount = (item.photoCount ?: 0).toString()
                media?.author = item.author
                media?.webUrl = item.webUrl
                media?.mobileWebUrl = item.mobileWebUrl
                media?.mediaSource = item.mediaSource
                // Null entries are dropped, so a list of only nulls becomes empty and
                // hasAccessTags reports false.
                media?.accessTags = item.accessTags?.filterNotNull()
                media?.analyticsLabel1 = item.analyticsLabel1
                media?.analyticsLabel2 = item.analyticsLabel2

                // Video and audio start as VOD and other types have no stream type. The
                // live-window block below can override this.
                media?.streamType = when (item.mediaType) {
                    MediaType.video, MediaType.audio -> StreamType.VOD.rawValue
                    else -> null
                }

                // Trace with start 10:00 and end 12:00: at 11:00 the item is live, in progress and
                // LIVE, and at 13:00 it is live, not in progress and VOD. Without an end, the item
                // becomes live and in progress only if the start has passed; otherwise nothing
                // changes.
                item.startsAt?.let {
                    if (item.endsAt != null) {
                        media?.startsAt = DateUtil.parseISO8601Date(item.startsAt)
                        media?.endsAt = DateUtil.parseISO8601Date(item.endsAt)
                        media?.isLive = true
                        // Both comparisons are strict, so at exactly the start or end instant the
                        // item counts as not in progress.
                        media?.isInProgress = nowDate.after(media?.startsAt) && nowDate.before(media?.endsAt)
                        media?.streamType = (if (media?.isInProgress == true) StreamType.LIVE else StreamType.VOD).rawValue
                    } else if (nowDate.after(DateUtil.parseISO8601Date(item.startsAt))) {
                        media?.streamType = StreamType.LIVE.rawValue
                        media?.isLive = true
                        media?.isInProgress =  true
                    }
                }
                // If conversion throws, duration becomes 0, while a missing duration stays null.
                try {
                    media?.duration = item.duration?.toLong()
                } catch (ex: Exception) {
                    media?.duration = 0
                }

                // Stored once from the fields filled so far, so later changes to the object do not
                // refresh it.
                media?.let { m -> m.accessibilityText = MediaListHelper.getAccessibilityText(m) }

                // This holds only for items with both dates where now falls outside the window,
                // whether before the start or after the end. The start-only branch always marks
                // the item in progress, so it is never excluded.
                if (media?.isLive == true && !media?.isInProgress!!) {
                    media?.excludeFromList = true
                }

                item.photos?.let {
                    media?.photos = loadPhotos(item.photos, media!!)
                }
            }

            return media
        }


        @JvmStatic
        private fun loadPhotos(photos: MediaFragment.Photos?, media: Media):List<Photo> {
            // Each photo gets the gallery's analytics title and id, using empty strings when they
            // are missing.
            val additional = mutableMapOf<String, String>(
                "galleryAnalyticsTitle" to (media?.analyticsTitle ?: ""),
                "galleryAnalyticsId" to (media?.analyticsId ?: ""),
            )

            // Only results that are Photo instances are kept, and other boxed types are dropped.
            return ConversionUtil.boxList(photos?.items, additional).filterIsInstance<Photo>()
        }

        @JvmStatic
        private fun getFragmentFromItem(mItem: Any?):MediaFragment? {
            return if (mItem is MediumQuery.GetMedia) {
                mItem.mediaFragment
            } else if (mItem is MediaQuery.Item) {
                mItem.mediaFragment
            } else if (mItem is AllMediaQuery.Item) {
                mItem.mediaFragment
            } else if (mItem is SearchMediaQuery.Item) {
                mItem.mediaFragment
            } else {
                null
            }
        }
    }
}
