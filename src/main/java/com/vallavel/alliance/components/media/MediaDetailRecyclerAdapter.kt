package com.vallavel.alliance.components.media

import androidx.recyclerview.widget.DiffUtil
import com.vallavel.alliance.core.R
import com.vallavel.alliance.data.models.content.MarketingCard
import com.vallavel.alliance.data.models.content.MarketingCardGroup
import com.vallavel.alliance.data.models.interfaces.IContent
import com.vallavel.alliance.ui.adapters.DataBindingAdapter
import com.vallavel.alliance.ui.util.ListUtil
import com.vallavel.alliance.ui.views.ads.Ad

/**
 * A detail adapter for media shows the Media type content and may show other
 * kinds of content below in attached arrays
 */
class MediaDetailRecyclerAdapter(viewModel: MediaViewModel) :
    DataBindingAdapter<Any>(DiffCallback()) {


    init {
        mContentViewModel = viewModel
    }


    /**
     * {@inheritDoc}
     *
     * This implementation picks the [R.layout] from the type of the item at [position]
     * and falls back to the media detail layout.
     */
    override fun getItemViewType(position: Int): Int {
        // Ads and String headers are checked before the media fallback, so any other item renders
        // as media detail.
        return when (val item = getItem(position)) {
            is Ad -> R.layout.list_item_ad
            is String -> R.layout.list_item_header
            is MarketingCard -> R.layout.list_item_marketing_card
            is MarketingCardGroup -> layoutForMarketingCardGroup(item)

            else -> R.layout.list_item_media_detail
        }
    }

    /**
     * DiffCallback comparing marketing card groups, [Ad] slots and [IContent] ids.
     */
    class DiffCallback : DiffUtil.ItemCallback<Any>() {
        /**
         * Ads match by slot, content by id, and any other pair never matches, so it is replaced
         * rather than moved.
         */
        override fun areItemsTheSame(oldItem: Any, newItem: Any): Boolean {
            return when {
                oldItem is MarketingCardGroup && newItem is MarketingCardGroup -> {
                    ListUtil.areMarketingCardGroupsTheSameView(oldItem, newItem)
                }

                oldItem is Ad && newItem is Ad -> {
                    oldItem.slot == newItem.slot
                }

                oldItem is IContent && newItem is IContent -> {
                    oldItem.id == newItem.id
                }

                else -> false
            }
        }

        /**
         * Only marketing card groups can report equal contents; every other matched item is always
         * rebound on a diff.
         */
        override fun areContentsTheSame(oldItem: Any, newItem: Any): Boolean {
            return (oldItem is MarketingCardGroup && newItem is MarketingCardGroup
                    && ListUtil.areMarketingCardGroupsTheSameView(oldItem, newItem))

        }
    }

}
