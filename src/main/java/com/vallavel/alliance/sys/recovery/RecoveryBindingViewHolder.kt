/*
 * Binds any item to a data-bound row by setting the item variable and applying it at once, so the
 * row is already correct when it is drawn.
 */
package com.vallavel.alliance.sys.recovery

import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import com.vallavel.alliance.core.BR

/**
 * Works with any layout whose binding declares a variable named item.
 */
class RecoveryBindingViewHolder<T : Any>(
  private val binding: ViewDataBinding
) : RecyclerView.ViewHolder(binding.root) {

  fun bind(item: T) {
    binding.setVariable(BR.item, item)
    binding.executePendingBindings()
  }
}
