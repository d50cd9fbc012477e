/**
 * Stand-in for the AMap location SDK (not the real library): passes location requests to
 * Android's LocationManager and hands each fix on as an AMapLocation.
 */
package com.amap.api.location;

import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Looper;
import android.util.Log;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class LocationManagerProxy {

    private static final String TAG = "LocationManagerProxy";
    private static LocationManagerProxy instance;

    private final LocationManager locationManager;
    private final Map<AMapLocationListener, LocationListener> forwarders =
            new HashMap<AMapLocationListener, LocationListener>();

    private LocationManagerProxy(Context context) {
        Context app = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        locationManager = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
    }

    public static synchronized LocationManagerProxy getInstance(Context context) {
        if (instance == null) {
            instance = new LocationManagerProxy(context);
        }
        return instance;
    }

    /**
     * Requests updates for listener. "gps" asks for the GPS provider only; any other provider
     * name (such as "lbs") asks for both the network and GPS providers, where present. Without
     * location permission or providers no fixes arrive.
     */
    public synchronized void requestLocationData(String provider, long minTime, float minDistance,
                                                 AMapLocationListener listener) {
        if (listener == null || locationManager == null) {
            return;
        }
        removeUpdates(listener);
        LocationListener forwarder = new Forwarder(listener);
        forwarders.put(listener, forwarder);

        List<String> wanted = new ArrayList<String>();
        // The AMap SDK serves "lbs" from its own network positioning; this stub maps it to
        // Android's network provider plus GPS instead.
        if (!LocationManager.GPS_PROVIDER.equals(provider)) {
            wanted.add(LocationManager.NETWORK_PROVIDER);
        }
        wanted.add(LocationManager.GPS_PROVIDER);

        List<String> present = locationManager.getAllProviders();
        for (String p : wanted) {
            if (present == null || !present.contains(p)) {
                continue;
            }
            try {
                locationManager.requestLocationUpdates(p, minTime, minDistance, forwarder, Looper.getMainLooper());
            } catch (SecurityException e) {
                Log.w(TAG, "No location permission for " + p, e);
            } catch (IllegalArgumentException e) {
                Log.w(TAG, "Provider " + p + " not usable", e);
            }
        }
    }

    public synchronized void removeUpdates(AMapLocationListener listener) {
        LocationListener forwarder = forwarders.remove(listener);
        if (forwarder != null && locationManager != null) {
            try {
                locationManager.removeUpdates(forwarder);
            } catch (RuntimeException e) {
                Log.w(TAG, "removeUpdates failed", e);
            }
        }
    }

    /** Stops all updates and drops this instance; the next getInstance makes a new one. */
    public void destroy() {
        synchronized (this) {
            for (AMapLocationListener l : new ArrayList<AMapLocationListener>(forwarders.keySet())) {
                removeUpdates(l);
            }
        }
        synchronized (LocationManagerProxy.class) {
            if (instance == this) {
                instance = null;
            }
        }
    }

    /** Turns Android callbacks into AMapLocationListener callbacks. */
    private static final class Forwarder implements LocationListener {
        private final AMapLocationListener target;

        Forwarder(AMapLocationListener target) {
            this.target = target;
        }

        @Override
        public void onLocationChanged(Location location) {
            if (location != null) {
                // The fix is Android's own, rewrapped with its extras, so no city or address is
                // looked up as the AMap SDK does; getCityCode falls back to
                // AMapLocation.defaultCityCode.
                target.onLocationChanged(new AMapLocation(location));
            }
        }

        @Override
        public void onStatusChanged(String provider, int status, Bundle extras) {
            target.onStatusChanged(provider, status, extras);
        }

        @Override
        public void onProviderEnabled(String provider) {
            target.onProviderEnabled(provider);
        }

        @Override
        public void onProviderDisabled(String provider) {
            target.onProviderDisabled(provider);
        }
    }
}
