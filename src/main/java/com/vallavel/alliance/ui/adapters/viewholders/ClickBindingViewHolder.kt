/*
 * Binds an item and an optional extra object into a RecyclerView row's data-binding layout.
 */
package com.vallavel.alliance.ui.adapters.viewholders

import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView

import com.vallavel.alliance.core.BR

class ClickBindingViewHolder<in T>(private val binding: ViewDataBinding) :
    RecyclerView.ViewHolder(binding.root) {

    fun bind(item: T, extraItem: Any?) {
        binding.setVariable(BR.item, item)
        binding.setVariable(BR.group, extraItem)
        // Applies the values now so a recycled row does not draw stale values.
        binding.executePendingBindings()
    }
}
