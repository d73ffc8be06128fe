/*
 * Classifies the device as phone, tablet or unknown from its physical screen diagonal, and caches
 * the result in deviceType.
 */
package com.vallavel.alliance.ui.util

import android.util.DisplayMetrics

import com.vallavel.alliance.constants.DeviceType
import com.vallavel.alliance.sys.bootstrap.CoreModule

import kotlin.math.pow
import kotlin.math.sqrt

object ScreenMetricsUtil {
    var deviceType = DeviceType.NOT_SET

    fun getDeviceType(
        dMetrics: DisplayMetrics? = CoreModule.appContext.resources.displayMetrics,
        force: Boolean = false,
    ): DeviceType {
        // The cached value is reused unless force is set or nothing has been computed yet.
        if (force || deviceType == DeviceType.NOT_SET) {
            return computeDeviceType(dMetrics)
        }
        return deviceType
    }

    fun computeDeviceType(
        dMetrics: DisplayMetrics? = CoreModule.appContext.resources.displayMetrics,
    ): DeviceType {
        // Null metrics leave deviceType unchanged, so NOT_SET can be returned.
        dMetrics?.let { metrics ->
            val widthInIn = metrics.widthPixels / metrics.xdpi
            val heightInIn = metrics.heightPixels / metrics.ydpi
            // For example, 1080×2400 px at 400 dpi both ways gives 2.7 and 6.0 inches, a diagonal
            // of about 6.58, so the device is a PHONE.
            val diagonalInches = sqrt(widthInIn.toDouble().pow(2.0) + heightInIn.toDouble().pow(2.0))
            deviceType = when {
                diagonalInches in 3.0..6.9 -> DeviceType.PHONE
                // Diagonals under 3, over 18, or between 6.9 and 6.901 fall to UNKNOWN.
                diagonalInches in 6.901..18.0 -> DeviceType.TABLET
                else -> DeviceType.UNKNOWN
            }
        }
        return deviceType
    }
}
