/*
 * Three callbacks, one carrying a Location, and a shared logging tag.
 */
package com.r365.merchantapp.utils.location;

import android.location.Location;

public interface Listener {
    String TAG = "Location_Sample_Logs";

    void locationOn();

    void currentLocation(Location location);

    void locationCancelled();
}
