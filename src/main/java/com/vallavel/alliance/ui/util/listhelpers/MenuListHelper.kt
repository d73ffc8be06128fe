/*
 * Maps a menu item's icon flags to a View visibility: INVISIBLE for grouped items showing an icon,
 * VISIBLE for ungrouped ones, otherwise GONE.
 */
package com.vallavel.alliance.ui.util.listhelpers

import android.view.View
import com.vallavel.alliance.components.menu.MenuItem

object MenuListHelper {
    @JvmStatic
    fun iconVisibilityState(menuItem: MenuItem) : Int {
        return if (menuItem.shouldShowIcon && menuItem.isInGroup) View.INVISIBLE
        else if (menuItem.shouldShowIcon && !menuItem.isInGroup) View.VISIBLE
        else View.GONE
    }
}
