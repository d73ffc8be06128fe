package com.vallavel.alliance.sys.extensions

import android.view.Menu
import android.view.MenuItem

/**
 * Gets a [MenuItem] at the passed [position]. Returns null if index is out of bounds.
 */
fun Menu.getOrNull(position: Int): MenuItem? {
    // Negative positions pass the size check, so the catch turns their out-of-bounds error into
    // null as well.
    return try {
        if (size() > position) {
            getItem(position)
        } else {
            null
        }
    } catch (exception: IndexOutOfBoundsException) {
        null
    }
}
