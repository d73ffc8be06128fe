package com.vallavel.alliance.ui.adapters.handlers

import android.content.Context

/**
 * Interface for handlers that handle item clicks.
 *
 * For the centralized click handling, see [AllianceItemClickHandler.onClick].
 */
fun interface ClickableViewHandler {
    /**
     * Handle a click event for an item.
     *
     * @param context The Android context
     * @param item The item that was clicked
     */
    fun handleItemClick(context: Context, item: Any)
}
