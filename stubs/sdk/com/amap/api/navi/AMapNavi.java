/**
 * Stand-in for the AMap navigation SDK (not the real library): no map or routing service. A walk
 * route "succeeds" when both points are valid, distinct coordinates; listener callbacks are made
 * synchronously on the calling thread.
 */
package com.amap.api.navi;

import android.content.Context;

import com.amap.api.navi.model.NaviLatLng;

public class AMapNavi {

    public static final int GPSNaviMode = 1;
    public static final int EmulatorNaviMode = 2;

    /** Failure code reported for a null or out-of-range point. */
    private static final int ERROR_INVALID_POINT = 3;
    /** Failure code reported when start and end are the same point. */
    private static final int ERROR_SAME_POINT = 6;

    private static AMapNavi instance;

    private AMapNaviListener listener;

    private AMapNavi() {
    }

    public static synchronized AMapNavi getInstance(Context context) {
        if (instance == null) {
            instance = new AMapNavi();
        }
        return instance;
    }

    public void setAMapNaviListener(AMapNaviListener listener) {
        this.listener = listener;
    }

    /** Checks the two points and reports success or failure to the listener; returns whether a route was made. */
    public boolean calculateWalkRoute(NaviLatLng from, NaviLatLng to) {
        int error = 0;
        if (!valid(from) || !valid(to)) {
            error = ERROR_INVALID_POINT;
        } else if (from.getLatitude() == to.getLatitude() && from.getLongitude() == to.getLongitude()) {
            error = ERROR_SAME_POINT;
        }
        AMapNaviListener l = listener;
        if (l != null) {
            if (error == 0) {
                l.onCalculateRouteSuccess();
            } else {
                l.onCalculateRouteFailure(error);
            }
        }
        return error == 0;
    }

    /** Reports onStartNavi(type); the emulator mode then arrives at once and ends. */
    public boolean startNavi(int type) {
        AMapNaviListener l = listener;
        if (l != null) {
            l.onStartNavi(type);
            if (type == EmulatorNaviMode) {
                l.onArriveDestination();
                l.onEndEmulatorNavi();
            }
        }
        return true;
    }

    /** Nothing is running in this stand-in, so there is nothing to stop. */
    public void stopNavi() {
    }

    /** Drops the listener and the shared instance; the next getInstance makes a new one. */
    public void destroy() {
        listener = null;
        synchronized (AMapNavi.class) {
            if (instance == this) {
                instance = null;
            }
        }
    }

    private static boolean valid(NaviLatLng p) {
        return p != null
                && p.getLatitude() >= -90 && p.getLatitude() <= 90
                && p.getLongitude() >= -180 && p.getLongitude() <= 180;
    }
}
