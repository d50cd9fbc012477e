/*
 * Wraps AMap's LocationManagerProxy in a singleton created lazily, which requests updates from the
 * "lbs" provider with a minimum of 60 000 ms and 100 m between them.
 * onLocationChanged(AMapLocation) stores each error-free fix, and any non-empty city code, in
 * SdksApplication's static fields, then forwards the fix to the current LocationCallback. Callers
 * call getInstance, then setListener if they need one, then startLocating. stopLocating tears the
 * helper down so that the next getInstance builds a fresh one.
 */
package com.ellerio.sdks.location;

import android.content.Context;
import android.location.Location;
import android.os.Bundle;
import android.text.TextUtils;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.location.LocationManagerProxy;
import com.ellerio.sdks.application.SdksApplication;

public class LocationHelper implements AMapLocationListener, LocationCallback {

    /**
     * Null until the first getInstance call, and null again after stopLocating.
     */
    private static LocationHelper instance;

    private LocationManagerProxy locationManager;

    private LocationHelper(Context context) {

        locationManager = LocationManagerProxy.getInstance(context);
    }

    public static LocationHelper getInstance(Context context) {

        // Only the first call's context is used. Later calls get the same helper whatever context
        // they pass, until stopLocating clears the instance.
        return (instance != null) ? instance : (instance = new LocationHelper(context));
    }

    public void startLocating() {
        locationManager.requestLocationData("lbs", 60 * 1000, 100f, this);
    }

    /**
     * The android.location callbacks are required by the listener interface but do nothing here;
     * only the AMapLocation overload acts on updates.
     */
    @Override
    public void onLocationChanged(Location location) {

    }

    @Override
    public void onStatusChanged(String provider, int status, Bundle extras) {

    }

    @Override
    public void onProviderEnabled(String provider) {

    }

    @Override
    public void onProviderDisabled(String provider) {

    }

    @Override
    public void onLocationChanged(AMapLocation amapLocation) {

        // An error code of 0 marks a usable fix. A null location or any other code is dropped
        // without storing anything or notifying the listener.
        if (amapLocation != null && amapLocation.getAMapException().getErrorCode() == 0) {

        	SdksApplication.lastLocation = amapLocation;
            String cityCode = amapLocation.getCityCode();
            // An empty city code keeps the previous SdksApplication.cityCode, so a fix without one
            // does not wipe the stored code.
            if (!TextUtils.isEmpty(cityCode))
            	SdksApplication.cityCode = cityCode;

            listener.onLocationResult(amapLocation);
        }
    }

    /**
     * Defaults to this helper, whose onLocationResult does nothing, so fixes are still stored when
     * no listener has been set.
     */
    private LocationCallback listener = this;

    @Override
    public void onLocationResult(AMapLocation location) {
    }

    public void setListener(LocationCallback listener) {
        this.listener = listener;
    }

    public void stopLocating() {

        // Unregisters this listener, then releases the manager. The next getInstance makes a new
        // helper with a new manager.
        locationManager.removeUpdates(this);
        locationManager.destroy();
        instance = null;
    }
}
