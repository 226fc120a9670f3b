package com.r365.merchantapp.utils.location;

import android.location.Location;

public interface ILocationUpdate {

    /**
     * GetDeviceLocationUtil calls this only after reverse geocoding succeeds.
     */
    public void updateLocation(Location location);

    public void actionWithoutLocation();
}
