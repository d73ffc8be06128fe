/*
 * Gets the device's last known location, reverse-geocodes coordinates to a postal code, and models
 * a geocoding response. The response classes nest from GeocodeResults to GeocodeResult to
 * GeocodeGeometry to GeocodeLocation, and the string lat and lng values are parsed on access.
 * Callers must get true from hasLocation before reading location, because that call selects the
 * entry the getter reads.
 */
package com.vallavel.alliance.sys.util

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.location.Geocoder
import android.location.Location
import androidx.core.app.ActivityCompat
import com.google.android.gms.location.LocationServices
import java.io.IOException
import java.util.Locale

object GeocodeUtil {

    fun getLocation(context: Context, handler: (Location?) -> Unit) {
        // Returns null at once only when neither permission is granted; either fine or coarse is
        // enough to continue.
        if (ActivityCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED &&
            ActivityCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            handler(null)
            return
        }

        try {
            LocationServices.getFusedLocationProviderClient(context)
                .lastLocation
                .addOnSuccessListener { location: Location? -> handler(location) }
        } catch (e: Exception) {
            e.printStackTrace()
            handler(null)
        }
    }

    @Throws(IOException::class)
    fun getZipcode(context: Context, lng: Double, lat: Double): String {
        // getFromLocation takes latitude first, the reverse of this method's parameter order; only
        // one address is requested.
        var addresses = Geocoder(context, Locale.getDefault()).getFromLocation(lat, lng, 1)

        // With no address, or no postal code on the first one, the result is an empty string.
        return addresses?.firstOrNull()?.postalCode ?: ""
    }

    interface OnGeocodedLocationCallback {
        fun onGeocodeSuccess(location: Location)
        fun onGeocodeFailed()
    }

    class GeocodeResults {
        var results : Array<GeocodeResult>? = null

        /**
         * result arrays may have addresses with partial locations
         * we want the one with the full location with lat/long
         */
        private var locationPosition = 0

        fun hasLocation(): Boolean {
            results?.let {
                if (it.isEmpty()) return false

                // Records the index of the first entry with coordinates; for example, with entries
                // [no geometry, with location], locationPosition becomes 1.
                for (i in it.indices) {
                    if (it[i].hasLocation()) {
                        this.locationPosition = i
                        return true
                    }
                }
            }

            return false
        }

        /**
         * get Android location (lat/long)
         * @return Location
         */
        val location: Location
            get() {
                // Requires a prior true hasLocation; otherwise index 0 is read, and the !! calls
                // throw when that entry has no coordinates.
                val result = results!![locationPosition]
                return Location("").apply {
                    latitude = result.location!!.latitude
                    longitude = result.location!!.longitude
                }
            }
    }

    class GeocodeResult {
        var geometry : GeocodeGeometry? = null

        fun hasLocation(): Boolean {
            return geometry?.location != null
        }

        val location: GeocodeLocation?
            get() = geometry!!.location
    }

    class GeocodeGeometry {
        var location : GeocodeLocation? = null
    }

    class GeocodeLocation {
        var lat : String? = null
        var lng : String? = null

        /**
         * Parses on every access and throws if lat is null or not numeric; longitude behaves the
         * same way for lng.
         */
        val latitude: Double
            get() = lat!!.toDouble()
        val longitude: Double
            get() = lng!!.toDouble()
    }
}
