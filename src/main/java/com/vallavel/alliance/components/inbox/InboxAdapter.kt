/*
 * Binds InboxMessage items to data-bound rows through MessageViewHolder. DiffUtil works out the
 * list changes whenever a new list is submitted.
 */
package com.vallavel.alliance.components.inbox

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import com.vallavel.alliance.core.R
import com.vallavel.alliance.data.models.extras.InboxMessage

class InboxAdapter : ListAdapter<InboxMessage, MessageViewHolder<InboxMessage>>(DiffCallback()) {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MessageViewHolder<InboxMessage> {
        val binding = DataBindingUtil.inflate<ViewDataBinding>(
            LayoutInflater.from(parent.context),
            viewType,
            parent,
            false
        )
        return MessageViewHolder(binding)
    }

    override fun onBindViewHolder(holder: MessageViewHolder<InboxMessage>, position: Int) {
        holder.bind(getItem(position))
    }

    override fun getItemViewType(position: Int): Int {
        // Only one view type exists, and its value is the layout resource that onCreateViewHolder
        // inflates.
        return R.layout.list_item_generic_inbox_message
    }

    class DiffCallback : DiffUtil.ItemCallback<InboxMessage>() {
        override fun areItemsTheSame(oldItem: InboxMessage, newItem: InboxMessage): Boolean {
            // A message is identified by its id together with its provider, so equal ids from
            // different providers count as different items.
            return oldItem.id == newItem.id && oldItem.provider == newItem.provider
        }

        override fun areContentsTheSame(oldItem: InboxMessage, newItem: InboxMessage): Boolean {
            // Only the title, read state and body are compared, so a change to any other field
            // does not rebind the row.
            return oldItem.title == newItem.title &&
                    oldItem.read == newItem.read &&
                    oldItem.body == newItem.body
        }
    }
}
