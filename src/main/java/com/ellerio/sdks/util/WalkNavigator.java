/*
 * Starts a walking route calculation. It installs a new NaviListener and sets the pending flag
 * first, so that listener opens the navigation screen once the route is ready.
 */
package com.ellerio.sdks.util;

import android.content.Context;

import com.amap.api.navi.AMapNavi;
import com.amap.api.navi.model.NaviLatLng;

public class WalkNavigator {
    /**
     * Package-private so NaviListener can read it and clear it on the first successful route
     * calculation.
     */
    static boolean navigatePending = true;

    public static void startWalkNavi(Context context, NaviLatLng from, NaviLatLng end) {
        AMapNavi.getInstance(context).setAMapNaviListener(new NaviListener(context));
        // Set before calculateWalkRoute, so the success callback finds it set even after an
        // earlier run cleared it.
        WalkNavigator.navigatePending = true;

        //进行步行路径计算及规划
        AMapNavi.getInstance(context).calculateWalkRoute(from, end);
    }

}
