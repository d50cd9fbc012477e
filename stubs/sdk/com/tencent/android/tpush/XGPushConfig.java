/** Stand-in for the Tencent XG push SDK (not the real library): reads the token kept by XGPushManager. */
package com.tencent.android.tpush;

import android.content.Context;

public final class XGPushConfig {

    /** SharedPreferences file and key where this stand-in keeps the device token. */
    static final String PREFS = "xg_push_stub";
    static final String KEY_TOKEN = "token";

    private XGPushConfig() {
    }

    /** The token made by registerPush, or null when not registered. */
    public static String getToken(Context context) {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).getString(KEY_TOKEN, null);
    }
}
