/*
 * Stand-in for the device's Google Play services location service, which the served
 * play-services-location client binds to on a device and which Robolectric's device does not have (its
 * last-location task never answers): a Robolectric shadow of LocationServices, named in
 * src/test/resources/robolectric.properties, whose fused location client answers the last location
 * with the one a test has set (none to begin with, as on a device that has no fix).
 */
package com.vallavel.alliance.stubs;

import android.content.Context;
import android.location.Location;
import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.tasks.Tasks;
import java.lang.reflect.Proxy;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.Resetter;

@Implements(LocationServices.class)
public class LocationStandIn {
    private static volatile Location location;

    /** The device's location from now on. */
    public static void setLocation(double latitude, double longitude) {
        Location fix = new Location("fused");
        fix.setLatitude(latitude);
        fix.setLongitude(longitude);
        location = fix;
    }

    @Resetter
    public static void reset() {
        location = null;
    }

    @Implementation
    protected static FusedLocationProviderClient getFusedLocationProviderClient(Context context) {
        return (FusedLocationProviderClient) Proxy.newProxyInstance(LocationStandIn.class.getClassLoader(),
                new Class<?>[] {FusedLocationProviderClient.class}, (proxy, method, args) -> {
                    // Only a no-argument getLastLocation call answers; every other call, even
                    // toString, equals and hashCode, throws, whereas the real client also serves
                    // location updates and current-location requests.
                    if (method.getName().equals("getLastLocation") && args == null) return Tasks.forResult(location);
                    throw new UnsupportedOperationException("location stand-in: " + method.getName());
                });
    }
}
