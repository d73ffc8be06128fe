/*
 * Tells whether a view type is one of three marketing card layouts, using layout resource ids as
 * the view type values.
 */
package com.vallavel.alliance.ui.util.listhelpers

import com.vallavel.alliance.core.R

object ListHelper {
    @JvmStatic
    fun isMarketingCardView(viewType: Int): Boolean {
        return viewType == R.layout.list_item_marketing_card ||
                viewType == R.layout.list_item_marketing_card_group ||
                viewType == R.layout.list_item_marketing_card_group_card
    }
}
