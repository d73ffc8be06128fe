package com.vallavel.alliance.sys.util

import android.Manifest
import android.content.pm.PackageManager
import androidx.core.content.ContextCompat
import com.vallavel.alliance.sys.bootstrap.CoreModule

object LocationUtils {

    /**
     * Checks the app's location permissions.
     *
     * @return [Boolean] indicating if permission is currently granted (true) or denied (false) for the app.
     */
    fun checkLocationPermission()=
        ContextCompat.checkSelfPermission(
            CoreModule.appContext, Manifest.permission.ACCESS_COARSE_LOCATION) ==
                PackageManager.PERMISSION_GRANTED
}
