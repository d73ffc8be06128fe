/*
 * RecyclerView adapter that renders a mixed list of DebugListing items with data binding. Each
 * item's class picks a layout resource, and that resource also serves as the view type.
 * onCreateViewHolder inflates the layout, and DebugViewHolder binds the item to the layout's item
 * variable. Diffing matches rows only by class.
 */
package com.vallavel.alliance.sys.debug.base.ui

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import com.vallavel.alliance.core.R
import com.vallavel.alliance.sys.debug.base.data.DebugHeader
import com.vallavel.alliance.sys.debug.base.data.DebugInfoKVPair
import com.vallavel.alliance.sys.debug.base.data.DebugInfoListView
import com.vallavel.alliance.sys.debug.base.data.DebugListing
import com.vallavel.alliance.sys.debug.base.data.SdkInformation

/**
 * The adapter for the debug info screen
 */
open class DebugListAdapter :
    ListAdapter<DebugListing, DebugViewHolder>(DebugDiffCallback()) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DebugViewHolder {
        val binding = DataBindingUtil.inflate<ViewDataBinding>(
            LayoutInflater.from(parent.context),
            viewType,
            parent,
            false
        )
        return DebugViewHolder(binding)
    }

    override fun onBindViewHolder(holder: DebugViewHolder, position: Int) {
        getItem(position).let {
            holder.bind(it)
        }
    }

    /**
     * Returns a layout id rather than a small index: for example, a DebugHeader yields
     * list_item_debug_header_row, which onCreateViewHolder then inflates. Any other DebugListing
     * type falls back to the SDK row layout.
     */
    override fun getItemViewType(position: Int): Int {
        val debugListing = getItem(position)
        return when (debugListing) {
            is SdkInformation -> R.layout.list_item_gradle_dependency_row
            is DebugHeader -> R.layout.list_item_debug_header_row
            is DebugInfoKVPair -> R.layout.list_item_debug_kv_pair
            is DebugInfoListView -> R.layout.list_item_debug_kv_map_item
            else -> R.layout.list_item_debug_sdk_row
        }
    }

    class DebugDiffCallback : DiffUtil.ItemCallback<DebugListing>() {
        /**
         * Two items of the same listed class count as the same item, even two headers with
         * different text. DebugInfoListView and other types never match, so they are removed and
         * reinserted.
         */
        override fun areItemsTheSame(oldItem: DebugListing, newItem: DebugListing): Boolean =
            oldItem is SdkInformation && newItem is SdkInformation ||
                oldItem is DebugHeader && newItem is DebugHeader ||
                oldItem is DebugInfoKVPair && newItem is DebugInfoKVPair

        /**
         * Every matched pair is treated as changed, so it is rebound on each list update.
         */
        override fun areContentsTheSame(oldItem: DebugListing, newItem: DebugListing): Boolean = false
    }
}
