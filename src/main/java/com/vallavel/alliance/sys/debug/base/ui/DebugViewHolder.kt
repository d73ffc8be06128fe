/*
 * Wraps one data-binding row, sets any item as the layout's item variable and applies the binding
 * at once.
 */
package com.vallavel.alliance.sys.debug.base.ui

import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import com.vallavel.alliance.core.BR

class DebugViewHolder(
    private val binding: ViewDataBinding
) : RecyclerView.ViewHolder(binding.root) {

    fun bind(item: Any) {
        binding.setVariable(BR.item, item)
        binding.executePendingBindings()
    }
}
