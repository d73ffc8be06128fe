/*
 * Binds a marketing-card row by setting the item and the view model. It sets the card's group
 * variable only when the item really is a MarketingCard.
 */
package com.vallavel.alliance.components.accountcenter.adapters

import androidx.databinding.ViewDataBinding

import com.vallavel.alliance.components.accountcenter.AccountCenterViewModel
import com.vallavel.alliance.core.BR
import com.vallavel.alliance.data.models.content.MarketingCard

class AccountCenterMarketingCardViewHolder(private val binding: ViewDataBinding) :
    BaseAccountViewHolder(binding) {
    override fun bind(item: Any, viewModel: AccountCenterViewModel) {
        binding.setVariable(BR.item, item)
        if (item is MarketingCard) {
            binding.setVariable(BR.group, item.group)
        }
        binding.setVariable(BR.viewModel, viewModel)
    }
}
