/*
 * Gives Person items the person row layout and leaves every other item type to the base content
 * adapter.
 */
package com.vallavel.alliance.components.coaches

import com.vallavel.alliance.core.R
import com.vallavel.alliance.data.models.content.Person
import com.vallavel.alliance.ui.adapters.ContentRecyclerAdapter

class CoachesRecyclerAdapter(viewModel: CoachesViewModel) : ContentRecyclerAdapter(viewModel) {

    override fun getItemViewType(position: Int): Int {
        // The layout resource id serves as the view type.
        return when (getItem(position)) {
            is Person -> R.layout.list_item_person
            else -> super.getItemViewType(position)
        }
    }
}
