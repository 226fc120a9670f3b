/*
 * Turns the device's current location into at most one street address. Each static method asks for
 * location permission when neither fine nor coarse is granted, gets a Location from a GPSTracker,
 * passes it to the caller's ILocationUpdate, then reverse-geocodes it in the default locale. Both
 * return an empty list when there is no fix or geocoding fails.
 */
package com.r365.merchantapp.utils.location;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;

import androidx.core.app.ActivityCompat;

import com.google.android.gms.tasks.CancellationToken;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Its own ILocationUpdate methods do nothing; the static methods report through the callback
 * passed to them.
 */
public class GetDeviceLocationUtil implements ILocationUpdate {

    /**
     * Whenever it returns, the list is non-null: it starts empty and only a geocoder result
     * replaces it.
     */
    @SuppressLint("MissingPermission")
    public static List<Address>  getCurrentLocation(final Context context, final Activity activity, final ILocationUpdate iLocationUpdate) {
        List<Address> addresses = new ArrayList<>();
        try {
            // The request does not block, so the location attempt below runs before the user
            // answers; the answer reaches the activity with request code 0.
            if (ActivityCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION}, 0);

            }
            GPSTracker gpsTracker = new GPSTracker(context, iLocationUpdate);
            Location location = gpsTracker.getLocation(iLocationUpdate);
            // With no fix, updateLocation is not called from here and no geocoding is tried.
            if (location == null) {
                return addresses;
            }
            double latitude = location.getLatitude();
            double longitude = location.getLongitude();
            // Reported before geocoding, so a failed lookup does not lose the fix.
            iLocationUpdate.updateLocation(location);
             // A maxResults of 1 means the list holds zero or one Address.
             addresses = new Geocoder(context, Locale.getDefault()).
                    getFromLocation(latitude, longitude, 1);
            // The Geocoder answers null when it has no match or no backend.
            if (addresses == null) addresses = new ArrayList<>();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return addresses;
    }

    /**
     * Same flow as getCurrentLocation, but the fix comes from the tracker's getNewCurrentLocation,
     * which receives the caller's cancellation token.
     */
    @SuppressLint("MissingPermission")
    public static List<Address>  getNewCurrentLocation(final Context context, final Activity activity, final ILocationUpdate iLocationUpdate, final CancellationToken cancellationToken) {
        List<Address> addresses=new ArrayList<>();
        try {
            if (ActivityCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION}, 0);

            }

            GPSTracker gpsTracker=new GPSTracker(context,iLocationUpdate);
            Location location =gpsTracker.getNewCurrentLocation(iLocationUpdate,cancellationToken);
            if(location==null){
                return addresses;
            }
            double latitude = location.getLatitude();
            double longitude = location.getLongitude();
            iLocationUpdate.updateLocation(location);
            addresses = new Geocoder(context, Locale.getDefault()).
                    getFromLocation(latitude, longitude, 1);
            if (addresses == null) addresses = new ArrayList<>();

        } catch (IOException e) {
            e.printStackTrace();
        }
        return addresses;
    }

    @Override
    public void updateLocation(Location location) {

    }

    @Override
    public void actionWithoutLocation() {

    }
}
