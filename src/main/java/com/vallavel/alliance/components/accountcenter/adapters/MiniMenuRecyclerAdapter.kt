/*
 * Shows a mixed list of menu entries and marketing cards in the account center. getItemViewType
 * maps each item's class to a layout resource id. onCreateViewHolder inflates that layout and
 * picks the matching holder, and onBindViewHolder hands the item plus the shared view model to
 * that holder. Items of any other type fall back to the menu layout and the menu holder.
 */
package com.vallavel.alliance.components.accountcenter.adapters

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter

import com.vallavel.alliance.components.accountcenter.AccountCenterViewModel
import com.vallavel.alliance.core.R
import com.vallavel.alliance.data.models.configuration.MenuTreeItem
import com.vallavel.alliance.data.models.content.MarketingCard
import com.vallavel.alliance.data.models.interfaces.IContent

class MiniMenuRecyclerAdapter(val accountViewModel: AccountCenterViewModel) :
    ListAdapter<Any, BaseAccountViewHolder>(
        DiffCallback()
    ) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseAccountViewHolder {
        val layoutInflater = LayoutInflater.from(parent.context)
        // viewType is itself a layout resource id, so it goes straight to inflate; attachToRoot is
        // false because RecyclerView attaches the row itself.
        val binding = DataBindingUtil.inflate<ViewDataBinding>(
            layoutInflater,
            viewType,
            parent,
            false
        )
        return getViewHolderForType(binding!!, viewType)
    }

    private fun getViewHolderForType(
        binding: ViewDataBinding,
        viewType: Int
    ): BaseAccountViewHolder {
        return when (viewType) {
            R.layout.list_item_account_center_menu -> MiniMenuViewHolder(binding)
            R.layout.list_item_account_center_marketing_card -> AccountCenterMarketingCardViewHolder(
                binding
            )
            else -> MiniMenuViewHolder(binding)
        }
    }

    /**
     * The returned layout id doubles as the view type, so getViewHolderForType must recognise the
     * same ids or rows fall into the menu default.
     */
    override fun getItemViewType(position: Int): Int {
        return when (getItem(position)) {
            is MenuTreeItem -> R.layout.list_item_account_center_menu
            is MarketingCard -> R.layout.list_item_account_center_marketing_card
            else -> R.layout.list_item_account_center_menu
        }
    }

    override fun onBindViewHolder(holder: BaseAccountViewHolder, position: Int) {
        val item = getItem(position)
        holder.bind(item, accountViewModel)
    }

    class DiffCallback : DiffUtil.ItemCallback<Any>() {
        override fun areItemsTheSame(oldItem: Any, newItem: Any): Boolean {
            // Two items count as the same only when both have the same known type and the same id.
            // Menu entries also need an equal deepLink, so a changed link is treated as a removal
            // plus an insertion. Mixed types are never the same.
            return when {
                oldItem is MarketingCard && newItem is MarketingCard -> {
                    oldItem.id == newItem.id
                }

                oldItem is MenuTreeItem && newItem is MenuTreeItem -> {
                    oldItem.id == newItem.id && oldItem.deepLink == newItem.deepLink
                }

                oldItem is IContent && newItem is IContent -> {
                    oldItem.id == newItem.id
                }

                else -> false
            }
        }

        // Contents are never treated as equal, so every item is always rebound.
        @SuppressLint("DiffUtilEquals")
        override fun areContentsTheSame(oldItem: Any, newItem: Any): Boolean {
            return false
        }
    }
}
