/*
 * Maps a MarketingCardGroup to dimension resource ids for card width and height in a list. The
 * choice depends on whether the group shows several cards and on its card size or slider type. The
 * db_wrap and db_match ids stand for wrap-content and match-parent style sizing, and the caller
 * resolves them. forceMultipleCardDisplay names the display type and sizes that must use the
 * multiple-card layout.
 */
package com.vallavel.alliance.ui.util.listhelpers

import com.vallavel.alliance.constants.MarketingCardSize
import com.vallavel.alliance.constants.MarketingCardType
import com.vallavel.alliance.constants.MarketingViewType
import com.vallavel.alliance.core.R
import com.vallavel.alliance.data.models.content.MarketingCardGroup

object MarketingCardHelper {

    @JvmStatic
    fun getListCardWidthRes(item: MarketingCardGroup): Int {
        if (item.multipleCards()) {
            // This when has no else, so it must cover every MarketingCardSize value. A new size
            // will not compile until both width tables list it.
            return when (item.cardSize) {
                MarketingCardSize.SIZE_1_1 -> R.dimen.mcard_multiple_1_1_height
                MarketingCardSize.SIZE_3_4 -> R.dimen.mcard_single_3_4_width
                // 5:7 reuses the 3:4 width in both branches.
                MarketingCardSize.SIZE_5_7 -> R.dimen.mcard_single_3_4_width
                MarketingCardSize.SIZE_9_16 -> R.dimen.mcard_single_9_16_width
                MarketingCardSize.SIZE_24_9 -> R.dimen.mcard_single_24_9_width
                MarketingCardSize.SIZE_16_9 -> R.dimen.db_wrap
                MarketingCardSize.SIZE_32_9 -> R.dimen.db_wrap
                MarketingCardSize.SIZE_64_9 -> R.dimen.db_wrap
                MarketingCardSize.UNKNOWN -> R.dimen.db_match
            }
        } else {
            // For a single card, the wide sizes 16:9, 32:9 and 64:9, and UNKNOWN, match the parent
            // width.
            return when (item.cardSize) {
                MarketingCardSize.SIZE_1_1 -> R.dimen.mcard_multiple_1_1_width
                MarketingCardSize.SIZE_3_4 -> R.dimen.mcard_single_3_4_width
                MarketingCardSize.SIZE_5_7 -> R.dimen.mcard_single_3_4_width
                MarketingCardSize.SIZE_9_16 -> R.dimen.mcard_single_9_16_width
                MarketingCardSize.SIZE_24_9 -> R.dimen.mcard_single_24_9_width
                MarketingCardSize.SIZE_16_9 -> R.dimen.db_match
                MarketingCardSize.SIZE_32_9 -> R.dimen.db_match
                MarketingCardSize.SIZE_64_9 -> R.dimen.db_match
                MarketingCardSize.UNKNOWN -> R.dimen.db_match
            }
        }
    }

    @JvmStatic
    fun getListCardHeightRes(item: MarketingCardGroup): Int {
        if (item.multipleCards()) {
            // Order matters because slider card types are tested before cardSize. A titled 16:9
            // slider therefore gets its titled height whatever its size. Types named with CARD_
            // map to the _title heights and the others map to the _no_title heights. Any size not
            // listed, such as 5:7 or UNKNOWN, matches the parent.
            return when {
                item.cardType == MarketingCardType.MARKETING_SLIDER_CARD_16_9 -> R.dimen.mcard_multiple_16_9_height_title
                item.cardType == MarketingCardType.MARKETING_SLIDER_16_9 -> R.dimen.mcard_multiple_16_9_height_no_title
                item.cardType == MarketingCardType.MARKETING_SLIDER_CARD_32_9 -> R.dimen.mcard_multiple_32_9_height_title
                item.cardType == MarketingCardType.MARKETING_SLIDER_32_9 -> R.dimen.mcard_multiple_32_9_height_no_title
                item.cardType == MarketingCardType.MARKETING_SLIDER_CARD_64_9 -> R.dimen.mcard_multiple_64_9_height_title
                item.cardType == MarketingCardType.MARKETING_SLIDER_64_9 -> R.dimen.mcard_multiple_64_9_height_no_title
                item.cardSize == MarketingCardSize.SIZE_1_1 -> R.dimen.mcard_multiple_1_1_height
                item.cardSize == MarketingCardSize.SIZE_3_4 -> R.dimen.mcard_multiple_3_4_height
                item.cardSize == MarketingCardSize.SIZE_9_16 -> R.dimen.mcard_single_9_16_height
                item.cardSize == MarketingCardSize.SIZE_24_9 -> R.dimen.mcard_single_24_9_height
                else -> R.dimen.db_match
            }
        } else {
            // For a single card, 16:9, 32:9, 64:9 and 3:4 wrap their content. 1:1 reuses the
            // multiple 1:1 height, and 5:7 and UNKNOWN match the parent.
            return when {
                item.cardSize == MarketingCardSize.SIZE_16_9 && !item.multipleCards() -> R.dimen.db_wrap
                item.cardSize == MarketingCardSize.SIZE_32_9 -> R.dimen.db_wrap
                item.cardSize == MarketingCardSize.SIZE_64_9 -> R.dimen.db_wrap
                item.cardSize == MarketingCardSize.SIZE_1_1 -> R.dimen.mcard_multiple_1_1_height
                item.cardSize == MarketingCardSize.SIZE_3_4 -> R.dimen.db_wrap
                item.cardSize == MarketingCardSize.SIZE_9_16 -> R.dimen.mcard_single_9_16_height
                item.cardSize == MarketingCardSize.SIZE_24_9 -> R.dimen.mcard_single_24_9_height
                else -> R.dimen.db_match
            }
        }
    }

    fun forceMultipleCardDisplay(group: MarketingCardGroup): Boolean {
        return group.displayType === MarketingViewType.MULTIPLE
                || group.cardSize === MarketingCardSize.SIZE_24_9
                || group.cardSize === MarketingCardSize.SIZE_3_4
                || group.cardSize === MarketingCardSize.SIZE_1_1
                || group.cardSize === MarketingCardSize.SIZE_9_16
    }
}
