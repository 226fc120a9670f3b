package com.r365.merchantapp.utils.location;

import android.location.Location;

public interface ILocationUpdate {

    /**
     * GetDeviceLocationUtil calls this with each fix, before reverse geocoding.
     */
    public void updateLocation(Location location);

    public void actionWithoutLocation();
}
