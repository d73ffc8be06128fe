/*
 * Models a group of marketing cards and decides whether and how it is shown. box reads a
 * MarketingCardGroupsQuery.Item and copies the header, call-to-action, image and analytics fields
 * from its group fragment. It then converts and sorts the cards and picks a display type from the
 * card size, the card count and whether any card is video. It returns null when that type is
 * NO_DISPLAY. The accessibility helpers build screen-reader labels from the header fields and the
 * first card, and the secondary constructors build a group directly without a fragment.
 */
package com.vallavel.alliance.data.models.content

import com.vallavel.alliance.constants.MarketingCardSize
import com.vallavel.alliance.constants.MarketingCardType
import com.vallavel.alliance.constants.MarketingViewType
import com.vallavel.alliance.content.MarketingCardGroupsQuery
import com.vallavel.alliance.content.fragment.MarketingCardGroupFragment
import com.vallavel.alliance.data.models.interfaces.IContent
import com.vallavel.alliance.data.util.ConversionUtil
import com.vallavel.alliance.ui.util.ContentDescriptionHelper

class MarketingCardGroup() : IContent {

    override var id: String = ""
    override var analyticsId: String? = null
    override var analyticsTitle: String? = null

    var aspectRatio: Double? = 0.0
    var ctaUrl: String? = null
    var ctaText: String? = null
    var shouldShowImageTitle: Boolean = false
    var shouldShowTextTitle: Boolean = false
    var header: String? = null
    var headerTwo: String? = null
    var headerImageUrl: String? = null
    var headerImageAdaTitle: String? = null
    var headerImageLink: String? = null
    var showAsCard: Boolean = false
    var position: Int = 0
    var order: Int = 0
    var displayType: MarketingViewType = MarketingViewType.SINGLE
    var analyticsCardSize: String? = null
    var screenName: String? = null

    var cards: List<MarketingCard> = listOf()
    var cardType: MarketingCardType = MarketingCardType.UNKNOWN
    var cardSize: MarketingCardSize = MarketingCardSize.UNKNOWN
    /**
     * True when at least one card reports isVideo, and box uses it to reject groups that have more
     * than one card.
     */
    var hasVideoCards = false

    constructor(id: String, position: Int, order: Int) : this() {
        this.id = id
        this.order = order
        this.position = position
        // This constructor leaves cards empty, so getFirstCard throws until cards is assigned.
        displayType = MarketingViewType.MULTIPLE
    }

    constructor(id: String, position: Int, order: Int, displayType: MarketingViewType, card: MarketingCard, aspectRatio: Double = 1.778) : this() {
        this.id = id
        this.order = order
        this.position = position
        this.displayType = displayType
        this.cards = listOf(card)
        this.hasVideoCards = true
        this.aspectRatio = aspectRatio
    }

    override val accessibilityText: String
        get() = if (multipleCards())
            ContentDescriptionHelper.getTraitedLabel(
                "$header. $headerTwo",
                ContentDescriptionHelper.ADATrait.HEADING
            )
        else ContentDescriptionHelper.getTraitedLabel(
            "$header. $headerTwo. ${cards.firstOrNull()?.accessibilityText}.",
            ContentDescriptionHelper.ADATrait.BUTTON
        )

    fun getHeaderTitleAccessibilityText() = ContentDescriptionHelper.getTraitedLabel(
        "$header. $headerTwo",
        ContentDescriptionHelper.ADATrait.HEADING
    )

    fun getHeaderImageAccessibilityText(): String {
        // A linked header image is labelled as a button and falls back to a heading label when the
        // button label comes back null. An unlinked image is labelled as a heading.
        return if (headerImageLink != null) {
            val imageString = ContentDescriptionHelper.getTraitedLabel(headerImageAdaTitle, ContentDescriptionHelper.ADATrait.BUTTON)
            if (imageString != null) imageString else ContentDescriptionHelper.getTraitedLabel(
                headerImageAdaTitle,
                ContentDescriptionHelper.ADATrait.HEADING
            )
        } else {
            ContentDescriptionHelper.getTraitedLabel(
                headerImageAdaTitle,
                ContentDescriptionHelper.ADATrait.HEADING
            )
        }
    }

    fun hasSmallHeader(): Boolean {
        header?.let {
            return it.isNotEmpty()
        }
        return false
    }

    fun hasLargeHeader(): Boolean {
        headerTwo?.let {
            return it.isNotEmpty()
        }
        return false
    }

    /**
     * Throws NoSuchElementException when cards is empty, but box only returns groups that have at
     * least one card.
     */
    fun getFirstCard() = cards.first()

    fun multipleCards() = cards.size > 1

    fun showCTA(): Boolean {
        return !ctaText.isNullOrEmpty() && !ctaUrl.isNullOrEmpty()
    }

    /**
     * Appends a space and a right-pointing angle mark, so "Shop" becomes "Shop ›".
     */
    fun getCTAWithChevron() = "$ctaText \u203A"

    override fun isHidden() = false

    companion object {
        @JvmStatic
        fun box(pItem: Any?): MarketingCardGroup? {
            return getFragmentFromItem(pItem)?.let { fragment ->
                val instance = MarketingCardGroup().also {
                    it.id = fragment.id
                    it.header = fragment.header?.trim()
                    it.headerTwo = fragment.headerTwo?.trim()
                    it.order = fragment.order
                    it.position = fragment.position
                    it.analyticsId = fragment.analyticsId
                    it.analyticsTitle = fragment.analyticsTitle
                    it.analyticsCardSize = fragment.analyticsCardSize
                    // A missing ratio becomes 1.0 here, which differs from the field default of
                    // 0.0.
                    it.aspectRatio = fragment.aspectRatio ?: 1.0
                    it.headerImageLink = fragment.headerImageLink
                    it.headerImageUrl = fragment.headerImageUrl
                    it.headerImageAdaTitle = fragment.headerImageAdaTitle

                    // An image title takes priority over a text title. For example, header "Deals"
                    // with headerImageUrl "" gives no image title and a text title, while a
                    // non-empty image URL turns the text title off even when header text exists.
                    it.shouldShowImageTitle =
                        it.headerImageUrl != null && it.headerImageUrl.isNullOrEmpty().not()
                    it.shouldShowTextTitle =
                        !(it.header.isNullOrEmpty() && it.headerTwo.isNullOrEmpty()) && it.shouldShowImageTitle.not()

                    it.ctaUrl = fragment.ctaUrl
                    it.ctaText = fragment.ctaText
                    // A null card type is passed as an empty string so that safeValueOf gets a
                    // non-null argument. The size derived from the type then decides whether the
                    // group is displayed at all.
                    it.cardType = MarketingCardType.safeValueOf(fragment.cardType ?: "")
                    it.showAsCard = MarketingCardType.isCard(fragment.cardType)
                    it.cardSize = MarketingCardSize.from(it.cardType)
                    // A missing card list gives an empty list, which the display-type rule below
                    // turns into NO_DISPLAY.
                    it.cards = fragment.marketingCards?.items?.let { items -> loadCards(items, it) }
                        ?: listOf<MarketingCard>()
                    it.hasVideoCards = areAnyCardsVideo(it.cards)
                    // The first matching branch wins. For example, three image cards give
                    // MULTIPLE, three cards including one video give NO_DISPLAY, and a single
                    // video card gives SINGLE. A card type that maps to UNKNOWN size drops the
                    // group whatever its cards are.
                    it.displayType = when {
                        it.cardSize == MarketingCardSize.UNKNOWN -> MarketingViewType.NO_DISPLAY
                        it.cards.isEmpty() -> MarketingViewType.NO_DISPLAY
                        it.cards.size > 1 && it.hasVideoCards -> MarketingViewType.NO_DISPLAY
                        it.cards.size == 1 -> MarketingViewType.SINGLE
                        else -> MarketingViewType.MULTIPLE
                    }
                }

                if (instance.displayType == MarketingViewType.NO_DISPLAY)
                    null
                else instance
            }
        }

        @JvmStatic
        private fun loadCards(marketingCards: List<MarketingCardGroupFragment.Item?>, group: MarketingCardGroup): List<MarketingCard> {
            // The group goes into the conversion map under the key "group". Results that are not
            // MarketingCard are discarded, and the rest are sorted by ascending order, keeping the
            // input order on ties.
            return ConversionUtil.boxList(marketingCards, mutableMapOf("group" to group))
                .filterIsInstance<MarketingCard>().sortedBy { it.order }
        }

        @JvmStatic
        private fun getFragmentFromItem(mItem: Any?): MarketingCardGroupFragment? =
            if (mItem is MarketingCardGroupsQuery.Item) {
                mItem.marketingCardGroupFragment
            } else {
                null
            }

        private fun areAnyCardsVideo(cards: List<MarketingCard>): Boolean {
            var anyVideos = false
            cards.forEach {
                if (it.isVideo()) {
                    anyVideos = true
                }
            }

            return anyVideos
        }
    }
}
