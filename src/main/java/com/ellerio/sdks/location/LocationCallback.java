/*
 * Callback with one method that receives each error-free AMap location fix forwarded by
 * LocationHelper.
 */
package com.ellerio.sdks.location;

import com.amap.api.location.AMapLocation;

public interface LocationCallback {

    public void onLocationResult(AMapLocation location);
}
