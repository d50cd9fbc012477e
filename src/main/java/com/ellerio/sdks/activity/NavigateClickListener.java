/*
 * Starts walking navigation from the device's last known location to a packet's coordinates when
 * clicked.
 */
package com.ellerio.sdks.activity;

import android.view.View;

import com.amap.api.location.AMapLocation;
import com.amap.api.navi.model.NaviLatLng;
import com.ellerio.sdks.application.SdksApplication;
import com.ellerio.sdks.entity.bean.Packet;
import com.ellerio.sdks.util.WalkNavigator;

class NavigateClickListener implements View.OnClickListener {
    final OrderDetailActivity activity;
    final Packet packet;

    NavigateClickListener(OrderDetailActivity activity, Packet packet) {
        this.activity = activity;
        this.packet = packet;
    }

    @Override
    public void onClick(View v) {
        double endLat = packet.getLatitude();
        double endLng = packet.getLongitude();

        // The start point is the location last stored on SdksApplication, not a fresh fix.
        AMapLocation location = SdksApplication.lastLocation;
        // Nothing happens without a stored location or when either packet coordinate is zero or
        // below.
        if (null != location && endLat > 0 && endLng > 0) {
            NaviLatLng start = new NaviLatLng(location.getLatitude(), location.getLongitude());
            NaviLatLng end = new NaviLatLng(endLat, endLng);
            WalkNavigator.startWalkNavi(activity, start, end);
        }
    }
}
