/*
 * Subclasses must return a layout resource ID from getItemViewType, because onCreateViewHolder
 * passes the view type straight to DataBindingUtil as the layout to inflate. The configViewModel
 * field has to be assigned before the list first binds a row.
 */
package com.vallavel.alliance.ui.adapters

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter

import com.vallavel.alliance.data.viewmodel.ConfigViewModel
import com.vallavel.alliance.ui.adapters.viewholders.ConfigBindingViewHolder

/**
 *  Adapter that inflates the layout given as the view type and binds each item
 *  together with the [ConfigViewModel].
 */
abstract class ConfigBindingAdapter<T>(diffCallback: DiffUtil.ItemCallback<T>) :
        ListAdapter<T, ConfigBindingViewHolder<T>>(diffCallback) {

    /**
     * Every onBindViewHolder reads this field, so binding before it is assigned throws
     * UninitializedPropertyAccessException.
     */
    lateinit var configViewModel: ConfigViewModel

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ConfigBindingViewHolder<T> {
        val inflater = LayoutInflater.from(parent.context)
        val binding = DataBindingUtil.inflate<ViewDataBinding>(inflater, viewType, parent, false)
        return ConfigBindingViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ConfigBindingViewHolder<T>, position: Int) {

        val item = getItem(position)
        holder.bind(item, configViewModel)
    }

}
