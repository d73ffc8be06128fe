/*
 * Binds any item to the layout's item variable. Only InboxMessage items react to taps, and the tap
 * is passed to the provider found by InboxViewModel.providerOf.
 */
package com.vallavel.alliance.components.inbox

import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import com.vallavel.alliance.core.BR
import com.vallavel.alliance.data.models.extras.InboxMessage

/**
 * Binds an inbox message row; a tap hands the message to the provider it came from.
 */
class MessageViewHolder<T>(private val binding: ViewDataBinding) : RecyclerView.ViewHolder(binding.root) {

    fun bind(item: T) {
        binding.setVariable(BR.item, item)
        // Applies the binding now rather than on the next frame, so a recycled row never briefly
        // shows the previous item.
        binding.executePendingBindings()
        itemView.setOnClickListener {
            (item as? InboxMessage)?.let { message ->
                InboxViewModel.providerOf(message)?.handleInboxMessageClicked(it.context, message)
            }
        }
    }
}
