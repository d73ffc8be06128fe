package com.vallavel.alliance.ui.adapters.viewholders

import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView

import com.vallavel.alliance.core.BR
import com.vallavel.alliance.data.viewmodel.ContentViewModel

/**
 * A view holder that binds an item and an optional [ContentViewModel].
 * Override as needed to bind additional view models.
 */
open class DataBindingViewHolder<in T>(private val binding: ViewDataBinding) :
    RecyclerView.ViewHolder(binding.root) {

    /**
     * When the view model is null, the vm variable is left as it was, so a recycled holder keeps
     * whatever view model it had last.
     */
    open fun bind(item: T, viewModel: ContentViewModel? = null) {
        binding.setVariable(BR.item, item)
        if (viewModel != null) {
            binding.setVariable(BR.vm, viewModel)
        }
        // Applies pending bindings synchronously so that row measurement uses the new item.
        binding.executePendingBindings()
    }
}
