/*
 * Supplies marketing card items to a paged list, where every position is inflated from the same
 * group-item layout. A diff callback matches cards by id.
 */
package com.vallavel.alliance.ui.views.marketingcards

import androidx.recyclerview.widget.DiffUtil

import com.vallavel.alliance.core.R
import com.vallavel.alliance.data.models.content.MarketingCard
import com.vallavel.alliance.ui.adapters.DataClickBindingAdapter

/**
 * The cast is needed because the callback is declared over nullable Any, while the base adapter
 * expects non-null Any.
 */
@Suppress("UNCHECKED_CAST")
class MarketingCardAdapter : DataClickBindingAdapter<Any>(DiffCallback() as DiffUtil.ItemCallback<Any>) {

    override fun getItemViewType(position: Int): Int {
        return R.layout.list_item_marketing_card_group_item
    }

    /**
     * Items that are not both MarketingCard instances never match. Contents are judged by id
     * alone, so a card that keeps its id but changes other fields is not rebound.
     */
    class DiffCallback : DiffUtil.ItemCallback<Any?>() {
        override fun areItemsTheSame(oldItem: Any, newItem: Any): Boolean {
            if (oldItem is MarketingCard && newItem is MarketingCard) {
                return oldItem.id == newItem.id
            }
            return false
        }

        override fun areContentsTheSame(oldItem: Any, newItem: Any): Boolean {
            if (oldItem is MarketingCard && newItem is MarketingCard) {
                return oldItem.id == newItem.id
            }
            return false
        }

    }
}
