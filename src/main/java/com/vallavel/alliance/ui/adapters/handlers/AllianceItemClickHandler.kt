package com.vallavel.alliance.ui.adapters.handlers

import android.content.Context

import kotlin.jvm.JvmOverloads
import kotlin.jvm.JvmStatic

/**
 * Central handler for Alliance item clicks.
 * Currently contains no-op stubs.
 */
object AllianceItemClickHandler {

    /**
     * Handle a click for a given item.
     *
     * @param context Android Context
     * @param item Primary item that was clicked
     * @param secondaryItem Optional secondary item
     */
    @JvmStatic
    @JvmOverloads
    fun onClick(
        context: Context,
        item: Any,
        secondaryItem: Any? = null
    ) {
        // No-op.
    }
}
