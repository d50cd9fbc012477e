/*
 * Receives callbacks from the map navigation engine and answers them through the shared
 * SpeechHelper, with spoken prompts for rerouting on deviation or traffic, arrival, the end of
 * emulated navigation and route failure. When a route calculation succeeds while
 * WalkNavigator.navigatePending is set, it clears that flag, announces that the route is ready and
 * opens AmapNaviActivity. That static flag is the only state it shares with WalkNavigator, and the
 * remaining callbacks do nothing.
 */
package com.ellerio.sdks.util;

import android.content.Context;
import android.content.Intent;

import com.amap.api.navi.AMapNaviListener;
import com.amap.api.navi.model.AMapNaviInfo;
import com.amap.api.navi.model.AMapNaviLocation;
import com.amap.api.navi.model.NaviInfo;
import com.ellerio.sdks.activity.AmapNaviActivity;
import com.ellerio.sdks.speech.SpeechHelper;

final  class NaviListener implements AMapNaviListener {
    /**
     * Used both to reach the shared speech helper and as the source for starting the navigation
     * activity.
     */
    final Context context;

    NaviListener(Context context) {
        this.context = context;
    }

    @Override
    public void onReCalculateRouteForYaw() {
        SpeechHelper.getInstance(context).speak("您已偏航");
    }

    @Override
    public void onReCalculateRouteForTrafficJam() {
        SpeechHelper.getInstance(context).speak("前方路线拥堵，路线重新规划");
    }

    @Override
    public void onArrivedWayPoint(int i) {

    }

    @Override
    public void onGpsOpenStatus(boolean b) {

    }



    @Override
    public void onNaviInfoUpdate(NaviInfo naviInfo) {

    }


    @Override
    public void onTrafficStatusUpdate() {

    }

    @Override
    public void onLocationChange(AMapNaviLocation aMapNaviLocation) {

    }

    @Override
    public void onGetNavigationText(int i, String s) {

    }

    @Override
    public void onEndEmulatorNavi() {
        SpeechHelper.getInstance(context).speak("导航结束");
    }

    @Override
    public void onArriveDestination() {
        SpeechHelper.getInstance(context).speak("到达目的地");
    }

    @Override
    public void onCalculateRouteFailure(int i) {
        SpeechHelper.getInstance(context).speak("路径计算失败，请检查网络或输入参数");
    }

    @Override
    public void onInitNaviFailure() {

    }

    @Override
    public void onInitNaviSuccess() {

    }

    @Override
    public void onStartNavi(int i) {

    }

    @Override
    public void onCalculateRouteSuccess() {
        // Only a success that arrives while the flag is set opens the screen; any success after it
        // is cleared, until the next startWalkNavi, does nothing.
        if (WalkNavigator.navigatePending) {
            // Cleared before the activity starts, so a repeated success callback cannot open a
            // second navigation screen.
            WalkNavigator.navigatePending = false;
            SpeechHelper.getInstance(context).speak("路径计算就绪");
            Intent intent = new Intent(context, AmapNaviActivity.class);
            context.startActivity(intent);
        }
    }

    @Override
    public void onNaviInfoUpdated(AMapNaviInfo aMapNaviInfo) {

    }
}
