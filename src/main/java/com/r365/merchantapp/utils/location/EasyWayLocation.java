/*
 * Wraps LocationManager for one listener: startLocation picks the enabled providers, reports the
 * last known fix at once if there is one, and registers for live updates on the main looper. In
 * one-shot mode the first fix, cached or live, ends the work; in continuous mode updates go on
 * until endUpdates removes the shared listener.
 */
package com.r365.merchantapp.utils.location;

import android.annotation.SuppressLint;
import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Looper;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.List;

/**
 * Reports the device's location to a Listener: locationOn and then each fix through
 * currentLocation, or locationCancelled when location is off.
 */
public class EasyWayLocation {

    private final LocationManager locationManager;
    /**
     * true: report every fix; false: stop after the first one.
     */
    private final boolean continuous;
    /**
     * true: take fixes from GPS alone; false: from GPS and the network.
     */
    private final boolean gpsOnly;
    private final Listener listener;

    /**
     * One listener object serves every provider, so removeUpdates with it stops all of them at
     * once.
     */
    private final LocationListener locationListener = new LocationListener() {
        @Override
        public void onLocationChanged(@NonNull Location location) {
            listener.currentLocation(location);
            if (!continuous) {
                locationManager.removeUpdates(this);
            }
        }
    };

    public EasyWayLocation(Context context, boolean continuous, boolean gpsOnly, Listener listener) {
        this.locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        this.continuous = continuous;
        this.gpsOnly = gpsOnly;
        this.listener = listener;
    }

    @SuppressLint("MissingPermission")
    public void startLocation() {
        List<String> providers = new ArrayList<>();
        providers.add(LocationManager.GPS_PROVIDER);
        if (!gpsOnly) {
            providers.add(LocationManager.NETWORK_PROVIDER);
        }
        // Disabled providers are dropped before any callback, so with GPS and network both off the
        // caller gets only locationCancelled.
        providers.removeIf(provider -> !locationManager.isProviderEnabled(provider));
        if (providers.isEmpty()) {
            listener.locationCancelled();
            return;
        }
        listener.locationOn();

        // Takes the first non-null cached fix in list order, so GPS wins over the network when
        // both have one.
        Location lastLocation = null;
        for (String provider : providers) {
            if (lastLocation == null) {
                lastLocation = locationManager.getLastKnownLocation(provider);
            }
        }
        if (lastLocation != null) {
            listener.currentLocation(lastLocation);
            // One-shot mode stops at a cached fix without registering any updates.
            if (!continuous) {
                return;
            }
        }
        for (String provider : providers) {
            // Zero time and zero distance ask for every fix the provider produces.
            locationManager.requestLocationUpdates(provider, 0L, 0f, locationListener, Looper.getMainLooper());
        }
    }

    public void endUpdates() {
        locationManager.removeUpdates(locationListener);
    }
}
