/*
 * Converts dp to whole pixels using the display density, and classifies a colour as dark from a
 * weighted brightness of its RGB channels.
 */
package com.vallavel.alliance.sys.util

import android.content.res.Resources
import android.graphics.Color
import android.util.TypedValue

/**
 * This contains properties and utilities helpful for various screens
 */
object DesignUtils {

    @JvmStatic
    fun dpToPx(dp: Float, resources: Resources): Int {
        return TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP,
            dp,
            resources.displayMetrics
        ).toInt()
    }

    @JvmStatic
    fun isColorDark(color: Int): Boolean {
        // Example: pure red gives 1 - 0.299 = 0.701, which counts as dark; white gives 0, which
        // counts as light.
        val darkness =
            1 - (0.299 * Color.red(color) + 0.587 * Color.green(color) + 0.114 * Color.blue(color)) / 255
        return darkness >= 0.5
    }
}
