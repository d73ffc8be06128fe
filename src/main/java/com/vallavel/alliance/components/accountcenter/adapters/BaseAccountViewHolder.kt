/*
 * Common parent for the account-center row holders, so the adapter can call bind with any item and
 * the shared view model without knowing which holder it has.
 */
package com.vallavel.alliance.components.accountcenter.adapters

import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView

import com.vallavel.alliance.components.accountcenter.AccountCenterViewModel

abstract class BaseAccountViewHolder (binding: ViewDataBinding) : RecyclerView.ViewHolder(binding.root) {
    abstract fun bind(item: Any, viewModel: AccountCenterViewModel)
}
