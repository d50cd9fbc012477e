package com.ellerio.sdks.profile;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Push actions for the home screen: a new grab list reloads packets from page 0, new notices
 * are requested again.
 */
class HomeUpdateReceiver extends BroadcastReceiver {

    final HomeFragment fragment;

    HomeUpdateReceiver(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        if ("UPDATE_GRAB_LIST_ACTION".equals(action)) {
            fragment.page = 0;
            fragment.refreshPackets();
        } else if ("UPDATE_NOTICE_LIST_ACTION".equals(action)) {
            fragment.requestSummary();
        }
    }
}
