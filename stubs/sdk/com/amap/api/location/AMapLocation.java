/**
 * Stand-in for the AMap location SDK (not the real library): an android.location.Location with a
 * city code and an error state. The city code comes from the extras key "cityCode" when present,
 * otherwise from the static {@link #defaultCityCode}.
 */
package com.amap.api.location;

import android.location.Location;
import android.os.Bundle;

import com.amap.api.location.core.AMapLocException;

public class AMapLocation extends Location {

    /** Extras key that carries a fix's city code. */
    public static final String EXTRA_CITY_CODE = "cityCode";

    /** City code for fixes whose extras carry none; null unless set (e.g. by a test). */
    public static volatile String defaultCityCode = null;

    private AMapLocException error = new AMapLocException();

    public AMapLocation(String provider) {
        super(provider);
    }

    /** Copies position, time, accuracy and extras from an Android fix. */
    public AMapLocation(Location location) {
        super(location);
    }

    public String getCityCode() {
        Bundle extras = getExtras();
        if (extras != null && extras.containsKey(EXTRA_CITY_CODE)) {
            return extras.getString(EXTRA_CITY_CODE);
        }
        return defaultCityCode;
    }

    /** Stores the city code in this fix's extras. */
    public void setCityCode(String cityCode) {
        Bundle extras = getExtras();
        if (extras == null) {
            extras = new Bundle();
        }
        extras.putString(EXTRA_CITY_CODE, cityCode);
        setExtras(extras);
    }

    /** Error state of the fix; error code 0 for a good fix. */
    public AMapLocException getAMapException() {
        return error;
    }

    public void setAMapException(AMapLocException error) {
        this.error = error != null ? error : new AMapLocException();
    }
}
