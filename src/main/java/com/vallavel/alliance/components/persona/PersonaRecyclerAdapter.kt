/*
 * Renders every item with the single selector row layout and hands the selector view model to the
 * base adapter as the config view model it binds.
 */
package com.vallavel.alliance.components.persona

import androidx.recyclerview.widget.DiffUtil
import com.vallavel.alliance.core.R
import com.vallavel.alliance.ui.adapters.ConfigBindingAdapter

/**
 * The persona switcher of the drawer: one row per [PersonaItem], bound with its view model.
 */
class PersonaRecyclerAdapter(personaSelectorViewModel: PersonaSelectorViewModel) :
    ConfigBindingAdapter<Any>(DiffCallback()) {

    init {
        configViewModel = personaSelectorViewModel
    }

    override fun getItemViewType(position: Int): Int = R.layout.list_item_persona_selector

    class DiffCallback : DiffUtil.ItemCallback<Any>() {

        /**
         * Rows match on lookupKey. Any item that is not a PersonaItem never matches.
         */
        override fun areItemsTheSame(oldItem: Any, newItem: Any): Boolean =
            oldItem is PersonaItem && newItem is PersonaItem && oldItem.lookupKey == newItem.lookupKey

        /**
         * Only the name and the selected state are compared. Toggling selection redraws a row, but
         * a change to any other field does not.
         */
        override fun areContentsTheSame(oldItem: Any, newItem: Any): Boolean =
            oldItem is PersonaItem && newItem is PersonaItem &&
                oldItem.displayName == newItem.displayName && oldItem.isSelected == newItem.isSelected
    }
}
