/*
 * Models one marketing card. box copies the card fragment of a MarketingCardGroupFragment.Item
 * into a new instance linked to its group, and the view reads the image, link and accessibility
 * text from that instance. trackView combines the card's analytics fields with the group's screen
 * name, position and size into one MarketingCardViewedAnalyticsAction and dispatches it on the
 * main thread. The didFireTrack flag stops later calls from sending the action again.
 */
package com.vallavel.alliance.data.models.content

import com.vallavel.alliance.content.fragment.MarketingCardGroupFragment
import com.vallavel.alliance.data.models.interfaces.IContent
import com.vallavel.alliance.sys.bootstrap.CoreModule
import com.vallavel.alliance.sys.extensions.dispatchMainThread
import com.vallavel.alliance.sys.redux.actions.MarketingCardViewedAnalyticsAction

class MarketingCard() : IContent {

    override var id: String = ""
    override var analyticsId: String? = null
    override var analyticsTitle: String? = null
    private var adaReaderTitle: String? = null
    private var contentType: String? = null
    var order: Int = 0
    private var imageUrl: String? = null
    var url: String? = null
        private set
    var code: String? = null
    var group: MarketingCardGroup? = null
    /**
     * trackView sets this on its first call, and while it is true later calls return without
     * dispatching.
     */
    var didFireTrack: Boolean = false

    constructor(id: String, adaReaderTitle: String, analyticsId: String, analyticsTitle: String, imageUrl: String, contentType: String) : this() {
        this.id = id
        this.adaReaderTitle = adaReaderTitle
        this.analyticsId = "testvideo"
        this.analyticsTitle = "testvideo"
        this.imageUrl = imageUrl
        this.contentType = contentType
    }

    override val accessibilityText: String?
        get() = adaReaderTitle

    /**
     * An empty string is treated like null, so callers get either a non-empty URL or null.
     */
    fun getImageUrl(): String? = imageUrl.takeUnless { it.isNullOrEmpty() }

    fun setImageUrl(url: String) {
        imageUrl = url
    }

    fun isVideo(): Boolean {
        contentType?.let {
            // The match ignores case, so "video/mp4" also counts as video, while any other type or
            // a missing type does not.
            return it.equals("video/MP4", true)
        }
        return false
    }

    fun trackView(marketingCardGroup: MarketingCardGroup) {
        if (didFireTrack) return
        didFireTrack = true
        CoreModule.mainStore.dispatchMainThread(MarketingCardViewedAnalyticsAction(analyticsId, analyticsTitle, marketingCardGroup.screenName, marketingCardGroup.analyticsTitle, marketingCardGroup.analyticsId, code, marketingCardGroup.position, order, marketingCardGroup.analyticsCardSize))
    }

    override fun isHidden() = false

    companion object {
        @JvmStatic
        fun box(pItem: Any?, group: MarketingCardGroup? = MarketingCardGroup()): MarketingCard? {
            val item = if (pItem is MarketingCardGroupFragment.Item) pItem else null
            val fragment = item?.marketingCardFragment
            fragment?.let {
                val marketingCard = MarketingCard()

                marketingCard.id = it.id
                marketingCard.analyticsId = it.analyticsId
                marketingCard.analyticsTitle = it.analyticsTitle
                marketingCard.adaReaderTitle = it.adaReaderTitle
                marketingCard.order = it.order
                marketingCard.imageUrl = it.imageUrl
                marketingCard.url = it.url
                marketingCard.code = it.code
                marketingCard.contentType = it.contentType
                marketingCard.group = group

                return marketingCard
            }
            return null
        }
    }
}
