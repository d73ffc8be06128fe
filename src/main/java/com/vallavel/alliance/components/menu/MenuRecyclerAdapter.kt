/*
 * Feeds AllianceMenuViewModel's item list into a binding adapter. Every position uses the same row
 * layout, and a DiffUtil callback compares menu items.
 */
package com.vallavel.alliance.components.menu

import androidx.recyclerview.widget.DiffUtil
import com.vallavel.alliance.core.R
import com.vallavel.alliance.ui.adapters.ConfigBindingAdapter

class MenuRecyclerAdapter(allianceMenuViewModel: AllianceMenuViewModel) :
    ConfigBindingAdapter<Any>(DiffCallback()) {

    init {
        configViewModel = allianceMenuViewModel
    }

    override fun getItemViewType(position: Int): Int {
        return R.layout.list_item_menu
    }

    fun getMenuItem(position: Int): MenuItem? {
        // A position out of range throws, and an entry that is not a MenuItem gives null.
        return configViewModel.getItemList()[position] as? MenuItem
    }


    class DiffCallback : DiffUtil.ItemCallback<Any>() {

        /**
         * Menu items of the same depth count as the same item, and their contents match when the
         * display names are equal; entries that are not MenuItems never match.
         */
        override fun areItemsTheSame(oldItem: Any, newItem: Any): Boolean =
            oldItem is MenuItem && newItem is MenuItem && oldItem.depth == newItem.depth

        override fun areContentsTheSame(oldItem: Any, newItem: Any): Boolean =
            oldItem is MenuItem && newItem is MenuItem && oldItem.displayName == newItem.displayName
    }

}
