/*
 * Reports device facts: carrier name, connection type, a manufacturer, model and SDK string, and
 * whether location permission is held. The carrier name is read once from TelephonyManager and
 * cached for the life of the process.
 */
package com.vallavel.alliance.sys.util

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import android.telephony.TelephonyManager
import androidx.core.app.ActivityCompat
import com.vallavel.alliance.sys.bootstrap.CoreModule
import com.vallavel.alliance.sys.providers.FRConnectivityManager

object DeviceUtil {

    private lateinit var mNetworkOperatorName: String

    fun getCurrentCellNetwork(context: Context = CoreModule.appContext): String {
        // Once set, the cached name is returned without being read again. A failed read returns an
        // empty string and caches nothing, so the next call tries again.
        if (::mNetworkOperatorName.isInitialized) {
            return mNetworkOperatorName
        }

        try {
            val telephonyManager = context.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
            mNetworkOperatorName = telephonyManager.networkOperatorName
        }
        catch (e: Exception) {
            return ""
        }

        return mNetworkOperatorName
    }

    fun getNetworkType(context: Context): String {
        // Any state where isOnMobileConnectionOnly is false is reported as wifi.
        return if (FRConnectivityManager.get().isOnMobileConnectionOnly()) "cellular" else "wifi"
    }

    fun getDeviceString(): String {
        return "${Build.MANUFACTURER}_${Build.MODEL}_Android_${Build.VERSION.SDK_INT}"
    }

    fun hasLocationPermissionGranted(context: Context): Boolean {
        // Both fine and coarse permission must be granted; `and` evaluates both checks.
        return (ActivityCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) and
                (ActivityCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED)
    }
}
