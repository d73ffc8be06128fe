package com.vallavel.alliance.ui.adapters

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter

import com.vallavel.alliance.ui.adapters.viewholders.ClickBindingViewHolder

/**
 *  This adapter mirrors the other DataBindingAdapter, but also includes a variable to set an "extra item".
 *
 *  The "extra item" is passed to each ViewHolder together with its item when it is bound.
 */
abstract class DataClickBindingAdapter<T>(diffCallback: DiffUtil.ItemCallback<T>) :
        ListAdapter<T, ClickBindingViewHolder<T>>(diffCallback) {

    /**
     * Shared by every row; changing it affects only rows bound afterwards unless the list is
     * rebound.
     */
    var mExtraItem: Any? = null

    /**
     * Open so subclasses can react to a new extra item, for example by refreshing bound rows.
     */
    open fun setExtraItem(item: Any?) { mExtraItem = item }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ClickBindingViewHolder<T> {
        val inflater = LayoutInflater.from(parent.context)
        // As in the other adapters, viewType must be a layout resource id.
        val binding = DataBindingUtil.inflate<ViewDataBinding>(inflater, viewType, parent, false)
        return ClickBindingViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ClickBindingViewHolder<T>, position: Int) {
        val item = getItem(position)
        holder.bind(item, mExtraItem)
    }

}
