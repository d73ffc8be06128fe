/*
 * Renders every row with the single persona layout and hands the list view model to the base
 * adapter, which binds it into each row.
 */
package com.vallavel.alliance.components.favoritepersona

import androidx.recyclerview.widget.DiffUtil
import com.vallavel.alliance.core.R
import com.vallavel.alliance.data.models.configuration.Persona
import com.vallavel.alliance.ui.adapters.DataBindingAdapter

/**
 * One row per team persona of the favourite-persona picker; a tap chooses it.
 */
class PersonaListBindingAdapter(viewModel: PersonaListViewModel) : DataBindingAdapter<Any>(DiffCallback()) {

    init {
        mContentViewModel = viewModel
    }

    override fun getItemViewType(position: Int): Int = R.layout.list_item_persona_list

    class DiffCallback : DiffUtil.ItemCallback<Any>() {

        /**
         * Rows match on lookupKey. An item that is not a Persona never matches, so it is always
         * treated as a new row.
         */
        override fun areItemsTheSame(oldItem: Any, newItem: Any): Boolean =
            oldItem is Persona && newItem is Persona && oldItem.lookupKey == newItem.lookupKey

        /**
         * Relies on equals, so for a type without its own equality this falls back to identity and
         * redraws on every new list.
         */
        override fun areContentsTheSame(oldItem: Any, newItem: Any): Boolean = oldItem == newItem
    }
}
