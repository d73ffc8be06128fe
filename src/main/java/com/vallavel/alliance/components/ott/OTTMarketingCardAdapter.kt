/*
 * Feeds a RecyclerView of marketing cards and card groups, with each item's view type being the
 * layout resource it binds to; DiffCallback decides which rows DiffUtil treats as unchanged.
 */
package com.vallavel.alliance.components.ott

import androidx.recyclerview.widget.DiffUtil

import com.vallavel.alliance.core.R
import com.vallavel.alliance.data.models.content.MarketingCard
import com.vallavel.alliance.data.models.content.MarketingCardGroup
import com.vallavel.alliance.data.models.interfaces.IContent
import com.vallavel.alliance.ui.adapters.DataBindingAdapter
import com.vallavel.alliance.ui.util.ListUtil

class OTTMarketingCardAdapter : DataBindingAdapter<Any>(DiffCallback()) {

    override fun getItemViewType(position: Int): Int {
        val data = getItem(position)
        // Layout ids double as view types; anything that is neither a card nor a group falls back
        // to the card layout.
        return when (data) {
            is MarketingCard -> R.layout.list_item_marketing_card
            is MarketingCardGroup -> layoutForMarketingCardGroup(data)
            else -> R.layout.list_item_marketing_card
        }
    }

    class DiffCallback : DiffUtil.ItemCallback<Any>() {

        /**
         * Groups are matched by ListUtil, other IContent items by id; pairs of mixed or unknown
         * types never match.
         */
        override fun areItemsTheSame(oldItem: Any, newItem: Any): Boolean {
            return if (oldItem is MarketingCardGroup && newItem is MarketingCardGroup) {
                return ListUtil.areMarketingCardGroupsTheSameView(oldItem, newItem)
            } else if (oldItem is IContent && newItem is IContent) {
                return oldItem.id == newItem.id
            } else false
        }

        override fun areContentsTheSame(oldItem: Any, newItem: Any): Boolean {
            // Contents count as equal only for two groups that ListUtil judges the same view;
            // every other pair is reported as changed.
            return if (oldItem is MarketingCardGroup && newItem is MarketingCardGroup) {
                return ListUtil.areMarketingCardGroupsTheSameView(oldItem, newItem)
            } else false
        }
    }
}
