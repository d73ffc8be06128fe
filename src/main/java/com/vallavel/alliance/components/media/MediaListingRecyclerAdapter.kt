/*
 * A data-binding list adapter that picks a layout per item type and diffs submitted lists with
 * DiffUtil. The view model passed in is handed to the base adapter through mContentViewModel.
 * getItemViewType maps headers, media, marketing cards, card groups and ads to layouts, and
 * DiffCallback decides which items keep their identity across updates.
 */
package com.vallavel.alliance.components.media

import androidx.recyclerview.widget.DiffUtil
import com.vallavel.alliance.core.R
import com.vallavel.alliance.data.models.content.MarketingCard
import com.vallavel.alliance.data.models.content.MarketingCardGroup
import com.vallavel.alliance.data.models.content.Media
import com.vallavel.alliance.data.models.interfaces.IContent
import com.vallavel.alliance.data.viewmodel.ContentViewModel
import com.vallavel.alliance.ui.adapters.DataBindingAdapter
import com.vallavel.alliance.ui.util.ListUtil
import com.vallavel.alliance.ui.views.ads.Ad

open class MediaListingRecyclerAdapter(viewModel: ContentViewModel) :
        DataBindingAdapter<Any>(DiffCallback()) {


    init {
        mContentViewModel = viewModel
    }


    /**
     * {@inheritDoc}
     *
     * This implementation picks the [R.layout] from the type of the item at [position]
     * and falls back to the content layout.
     */
    override fun getItemViewType(position: Int): Int {
        // The layout id doubles as the view type. Any unmatched type, such as an IContent that is
        // not Media, falls back to the content layout.
        return when (val item = getItem(position)) {
            is String -> R.layout.list_item_header
            is Media -> R.layout.list_item_content
            is MarketingCard -> R.layout.list_item_marketing_card
            is MarketingCardGroup -> layoutForMarketingCardGroup(item)
            is Ad -> R.layout.list_item_ad
            else -> R.layout.list_item_content
        }
    }

    /**
     * DiffCallback comparing marketing card groups and [IContent] ids.
     */
    class DiffCallback : DiffUtil.ItemCallback<Any>() {
        /**
         * Any other pairing, including mixed types and two Ad items, counts as different, so
         * DiffUtil removes and inserts such items rather than moving them.
         */
        override fun areItemsTheSame(oldItem: Any, newItem: Any): Boolean {
            return when {
                oldItem is MarketingCardGroup && newItem is MarketingCardGroup -> {
                    ListUtil.areMarketingCardGroupsTheSameView(oldItem, newItem)
                }
                // Two content items with the same id are the same item even when their other
                // fields differ.
                oldItem is IContent && newItem is IContent -> {
                    oldItem.id == newItem.id
                }
                else -> false
            }
        }

        /**
         * True only for matching card groups, so every IContent item reports changed contents and
         * is rebound on each submitted list.
         */
        override fun areContentsTheSame(oldItem: Any, newItem: Any): Boolean {
            return (oldItem is MarketingCardGroup && newItem is MarketingCardGroup
                    && ListUtil.areMarketingCardGroupsTheSameView(oldItem, newItem))

        }
    }

}
