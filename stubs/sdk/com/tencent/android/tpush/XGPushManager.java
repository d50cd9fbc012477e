/**
 * Stand-in for the Tencent XG push SDK (not the real library): no push server. registerPush makes
 * (or reuses) a random token kept in SharedPreferences and broadcasts a register result to the
 * app's own XGPushBaseReceiver; unregisterPush drops the token and broadcasts an unregister result.
 */
package com.tencent.android.tpush;

import android.content.Context;
import android.content.Intent;

import java.util.UUID;

public final class XGPushManager {

    private XGPushManager() {
    }

    public static void registerPush(Context context) {
        String token = XGPushConfig.getToken(context);
        if (token == null) {
            token = UUID.randomUUID().toString().replace("-", "");
            context.getSharedPreferences(XGPushConfig.PREFS, Context.MODE_PRIVATE)
                    .edit().putString(XGPushConfig.KEY_TOKEN, token).commit();
        }
        Intent feedback = feedback(context, XGPushBaseReceiver.TYPE_REGISTER);
        feedback.putExtra(XGPushBaseReceiver.EXTRA_TOKEN, token);
        context.sendBroadcast(feedback);
    }

    public static void unregisterPush(Context context) {
        context.getSharedPreferences(XGPushConfig.PREFS, Context.MODE_PRIVATE)
                .edit().remove(XGPushConfig.KEY_TOKEN).commit();
        context.sendBroadcast(feedback(context, XGPushBaseReceiver.TYPE_UNREGISTER));
    }

    private static Intent feedback(Context context, String type) {
        Intent intent = new Intent(XGPushBaseReceiver.ACTION_FEEDBACK);
        intent.setPackage(context.getPackageName());
        intent.putExtra(XGPushBaseReceiver.EXTRA_TYPE, type);
        intent.putExtra(XGPushBaseReceiver.EXTRA_ERROR_CODE, 0);
        return intent;
    }
}
