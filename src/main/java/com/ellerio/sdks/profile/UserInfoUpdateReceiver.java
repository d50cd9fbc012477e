/*
 * Reloads UserInfoFragment's data when an UPDATE_USER_INFO broadcast arrives, as sent after driver
 * authentication or training sign-up succeeds; other actions are ignored.
 */
package com.ellerio.sdks.profile;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class UserInfoUpdateReceiver extends BroadcastReceiver {

    final UserInfoFragment fragment;

    UserInfoUpdateReceiver(UserInfoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if ("UPDATE_USER_INFO".equals(intent.getAction())) {
            fragment.loadUserInfo();
        }
    }
}
