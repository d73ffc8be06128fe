/*
 * Binds a menu row by setting the item and passing the view model under the configViewModel
 * binding variable, not viewModel.
 */
package com.vallavel.alliance.components.accountcenter.adapters

import androidx.databinding.ViewDataBinding

import com.vallavel.alliance.components.accountcenter.AccountCenterViewModel
import com.vallavel.alliance.core.BR

class MiniMenuViewHolder(private val binding: ViewDataBinding) :
    BaseAccountViewHolder(binding) {
    override fun bind(item: Any, viewModel: AccountCenterViewModel) {
        binding.setVariable(BR.item, item)
        binding.setVariable(BR.configViewModel, viewModel)
    }
}
