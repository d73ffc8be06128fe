/*
 * A horizontal list whose track() hands visibility-based tracking to ListUtil when the owner asks
 * for it.
 */
package com.vallavel.alliance.ui.views.widgets

import android.content.Context
import android.util.AttributeSet
import androidx.recyclerview.widget.LinearLayoutManager
import com.vallavel.alliance.ui.interfaces.TrackableView
import com.vallavel.alliance.ui.util.ListUtil

/**
 * The account center's horizontal strip of menu items and marketing cards; track() reports the
 * cards that are at least half visible.
 */
class MiniMenuRecycler(context: Context, attrs: AttributeSet?) : AllianceRecyclerView(context, attrs), TrackableView {

    init {
        // ListUtil reads visible positions from a LinearLayoutManager.
        if (layoutManager == null) {
            // Only used when the layout did not already supply a layout manager; one set in XML is
            // kept.
            layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        }
    }

    override fun track() {
        ListUtil.checkRecyclerItemsForTracking(this)
    }
}
