/*
 * Treats each view type as a layout resource ID. onCreateViewHolder inflates that layout with data
 * binding, and onBindViewHolder hands the item, plus the ContentViewModel once assigned, to
 * DataBindingViewHolder. Subclasses supply getItemViewType and the diff rules, and
 * layoutForMarketingCardGroup is the shared layout choice for marketing groups.
 */
package com.vallavel.alliance.ui.adapters

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter

import com.vallavel.alliance.constants.MarketingViewType
import com.vallavel.alliance.core.R
import com.vallavel.alliance.data.models.content.MarketingCardGroup
import com.vallavel.alliance.data.viewmodel.ContentViewModel
import com.vallavel.alliance.ui.adapters.viewholders.DataBindingViewHolder
import com.vallavel.alliance.ui.util.listhelpers.MarketingCardHelper

abstract class DataBindingAdapter<T>(diffCallback: DiffUtil.ItemCallback<T>) :
        ListAdapter<T, DataBindingViewHolder<T>>(diffCallback) {

    lateinit var mContentViewModel: ContentViewModel

    var isUserVisible: Boolean = false

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DataBindingViewHolder<T> {
        val inflater = LayoutInflater.from(parent.context)
        // attachToParent is false because RecyclerView adds the view to the parent itself.
        val binding = DataBindingUtil.inflate<ViewDataBinding>(inflater, viewType, parent, false)
        return DataBindingViewHolder(binding)
    }

    override fun onBindViewHolder(holder: DataBindingViewHolder<T>, position: Int) {
        val item = getItem(position)
        // The view model may not have been set yet; bind without it in that case.
        holder.bind(item, if (::mContentViewModel.isInitialized) mContentViewModel else null)
    }

    fun layoutForMarketingCardGroup(item: MarketingCardGroup): Int {
        // Forced multiple-card display takes priority over video, with showAsCard choosing the
        // card-styled group. Only a SINGLE group that holds video cards gets the video layout, and
        // everything else uses the plain marketing card layout.
        return when {
            MarketingCardHelper.forceMultipleCardDisplay(item) && item.showAsCard -> R.layout.list_item_marketing_card_group_card
            MarketingCardHelper.forceMultipleCardDisplay(item) -> R.layout.list_item_marketing_card_group
            item.displayType == MarketingViewType.SINGLE && item.hasVideoCards -> R.layout.list_item_marketing_card_video
            else -> R.layout.list_item_marketing_card
        }
    }
}
