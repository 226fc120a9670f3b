/*
 * Gives synchronous reads of the last known location without starting live updates. getLocation
 * tries GPS then network and tells the passed listener when neither has a fix;
 * getNewCurrentLocation only adds a cancellation check in front of it.
 */
package com.r365.merchantapp.utils.location;

import android.annotation.SuppressLint;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;

import com.google.android.gms.tasks.CancellationToken;

/**
 * Reads the device's location from LocationManager: the GPS fix, else the network fix. Without a
 * fix the listener's actionWithoutLocation is called and null is returned.
 */
public class GPSTracker {

    private final LocationManager locationManager;

    public GPSTracker(Context context, ILocationUpdate iLocationUpdate) {
        locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
    }

    public boolean isGPSEnable() {
        return locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
    }

    @SuppressLint("MissingPermission")
    public Location getLocation(ILocationUpdate iLocationUpdate) {
        Location location = null;
        for (String provider : new String[]{LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER}) {
            // A disabled provider is skipped; once one provider gives a fix, the loop keeps going
            // but changes nothing.
            if (location == null && locationManager.isProviderEnabled(provider)) {
                location = locationManager.getLastKnownLocation(provider);
            }
        }
        // The callback runs before null is returned, so the caller sees both.
        if (location == null) {
            iLocationUpdate.actionWithoutLocation();
        }
        return location;
    }

    /**
     * The current fix, or null when the token is already cancelled.
     */
    public Location getNewCurrentLocation(ILocationUpdate iLocationUpdate, CancellationToken cancellationToken) {
        // The token is checked once, before the read; a cancellation after that is not seen.
        if (cancellationToken.isCancellationRequested()) {
            return null;
        }
        return getLocation(iLocationUpdate);
    }
}
