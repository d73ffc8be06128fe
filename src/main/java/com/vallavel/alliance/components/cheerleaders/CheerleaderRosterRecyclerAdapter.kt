/*
 * Gives Person items the cheerleader grid cell layout and leaves every other item to the base
 * adapter. The returned layout id is what the fragment uses to choose span sizes.
 */
package com.vallavel.alliance.components.cheerleaders

import com.vallavel.alliance.core.R
import com.vallavel.alliance.data.models.content.Person
import com.vallavel.alliance.ui.adapters.ContentRecyclerAdapter

class CheerleaderRosterRecyclerAdapter(viewModel: CheerleaderRosterViewModel) :
    ContentRecyclerAdapter(viewModel) {
    override fun getItemViewType(position: Int): Int = when (getItem(position)) {
        is Person -> R.layout.grid_item_cheerleader
        else -> super.getItemViewType(position)
    }
}
