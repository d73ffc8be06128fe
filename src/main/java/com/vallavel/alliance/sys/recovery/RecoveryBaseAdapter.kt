/*
 * Generic ListAdapter that inflates a data-binding layout for each holder and binds the item at
 * each position. Subclasses supply the diff callback. Their getItemViewType must return layout
 * resource ids, because viewType is inflated as a layout.
 */
package com.vallavel.alliance.sys.recovery

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter

abstract class RecoveryBaseAdapter<T:Any>(diffCallback: DiffUtil.ItemCallback<T>) :
  ListAdapter<T, RecoveryBindingViewHolder<T>>(diffCallback) {

  override fun onCreateViewHolder(
    parent: ViewGroup,
    viewType: Int
  ): RecoveryBindingViewHolder<T> {
    // viewType carries the layout resource id to inflate
    return RecoveryBindingViewHolder(
      DataBindingUtil.inflate(LayoutInflater.from(parent.context), viewType, parent, false)
    )
  }

  override fun onBindViewHolder(holder: RecoveryBindingViewHolder<T>, position: Int) {
    holder.bind(getItem(position))
  }
}
