package com.vallavel.alliance.ui.adapters.viewholders

import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView

import com.vallavel.alliance.core.BR
import com.vallavel.alliance.data.viewmodel.ConfigViewModel

/**
 * A view holder that binds a [Component]'s configuration
 * with a [ConfigViewModel] in order to dynamically
 * determine a view's behavior based on a component.
 */
class ConfigBindingViewHolder<in T>(private val binding: ViewDataBinding) :
    RecyclerView.ViewHolder(binding.root) {

    fun bind(item: T, viewModel: ConfigViewModel) {
        // Both variables are set before the flush so that layout expressions reading the component
        // configuration see the matching view model.
        binding.setVariable(BR.configItem, item)
        binding.setVariable(BR.configViewModel, viewModel)
        // Forces the binding to run immediately, which RecyclerView needs so the measured row size
        // reflects the new item.
        binding.executePendingBindings()
    }
}
