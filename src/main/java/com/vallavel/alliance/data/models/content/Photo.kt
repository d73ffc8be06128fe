/*
 * Builds a Photo model from a media fragment's photo entry so content screens can show it and
 * report it to analytics. The companion box method copies the fragment's fields in one pass, then
 * fills the gallery analytics fields from an optional metadata map. The accessibility text is
 * worked out again on each read from caption and title.
 */
package com.vallavel.alliance.data.models.content

import com.vallavel.alliance.content.fragment.MediaFragment
import com.vallavel.alliance.core.R
import com.vallavel.alliance.data.models.interfaces.IContent
import com.vallavel.alliance.data.models.interfaces.Trackable
import com.vallavel.alliance.sys.providers.LanguageProvider

class Photo: Trackable, IContent {
    // region Implementation: Trackable
    override var analyticsId: String? = null
    override var analyticsTitle: String? = null
    // endregion

    // region Implementation: IContent
    var mediaId: String? = null

    override var id: String = ""
    /**
     * Caption wins over title; when both are null or empty, the localized caption-unavailable
     * string is returned.
     */
    override val accessibilityText
        get() = if (!caption.isNullOrEmpty()) {
            caption
        } else if (!title.isNullOrEmpty()) {
            title
        } else {
            LanguageProvider.getString(R.string.caption_unavailable)
        }
    override fun isHidden(): Boolean = false
    // endregion

    companion object {
        @JvmStatic
        fun box(pItem: Any?, metadata: Map<String, Any> = mutableMapOf()): Photo? {
            // Returns null when pItem is not a MediaFragment.Item or has no photoFragment, so
            // callers must handle a missing Photo.
            return (pItem as? MediaFragment.Item)?.photoFragment?.let {
                val box = Photo()
                box.id = it.id
                box.title = it.title
                box.imageUrl = it.imageUrl
                box.caption = it.caption
                box.orderBy = it.orderBy
                box.analyticsId = it.analyticsId
                box.analyticsTitle = it.analyticsTitle
                box.mediaId = it.mediaId

                (metadata["galleryAnalyticsTitle"] as? String)?.let { box.galleryAnalyticsTitle = it }
                (metadata["galleryAnalyticsId"] as? String)?.let { box.galleryAnalyticsId = it }

                box
            }
        }
    }

    var sourceId: String? = null
    var mediaSourceId: String? = null
    var title: String? = null
    var caption: String? = null
    var imageUrl: String? = null
    var orderBy = 0
    var galleryAnalyticsTitle: String? = null
    var galleryAnalyticsId: String? = null
}
