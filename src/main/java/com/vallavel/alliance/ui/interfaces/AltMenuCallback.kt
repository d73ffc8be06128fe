package com.vallavel.alliance.ui.interfaces

import com.vallavel.alliance.data.models.configuration.Menu

/**
 * Callback invoked when the menu to be loaded changes.
 */
interface AltMenuCallback {
    /**
     * This is called with the newly selected menu each time the menu to be loaded changes.
     */
    fun onMenuChanged(menu: Menu)
}
