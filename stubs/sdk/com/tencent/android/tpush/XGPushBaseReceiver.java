/**
 * Stand-in for the Tencent XG push SDK (not the real library): a BroadcastReceiver that turns
 * push broadcasts into callbacks.
 *
 * ACTION_PUSH_MESSAGE with EXTRA_TYPE "showed" / "clicked" / "text" (extras custom_content,
 * content, action_type) and ACTION_FEEDBACK with EXTRA_TYPE "register" / "unregister" (extras
 * error_code, token).
 */
package com.tencent.android.tpush;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

public abstract class XGPushBaseReceiver extends BroadcastReceiver {

    public static final String ACTION_PUSH_MESSAGE = "com.tencent.android.tpush.action.PUSH_MESSAGE";
    public static final String ACTION_FEEDBACK = "com.tencent.android.tpush.action.FEEDBACK";

    public static final String EXTRA_TYPE = "type";
    public static final String EXTRA_CONTENT = "content";
    public static final String EXTRA_CUSTOM_CONTENT = "custom_content";
    public static final String EXTRA_ACTION_TYPE = "action_type";
    public static final String EXTRA_TOKEN = "token";
    public static final String EXTRA_ERROR_CODE = "error_code";

    public static final String TYPE_SHOWED = "showed";
    public static final String TYPE_CLICKED = "clicked";
    public static final String TYPE_TEXT = "text";
    public static final String TYPE_REGISTER = "register";
    public static final String TYPE_UNREGISTER = "unregister";

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent == null || intent.getAction() == null) {
            return;
        }
        String type = intent.getStringExtra(EXTRA_TYPE);
        String custom = intent.getStringExtra(EXTRA_CUSTOM_CONTENT);
        if (ACTION_PUSH_MESSAGE.equals(intent.getAction())) {
            if (TYPE_SHOWED.equals(type)) {
                onNotifactionShowedResult(context, new XGPushShowedResult(custom));
            } else if (TYPE_CLICKED.equals(type)) {
                onNotifactionClickedResult(context,
                        new XGPushClickedResult(number(intent, EXTRA_ACTION_TYPE), custom));
            } else if (TYPE_TEXT.equals(type)) {
                onTextMessage(context, new XGPushTextMessage(intent.getStringExtra(EXTRA_CONTENT), custom));
            }
        } else if (ACTION_FEEDBACK.equals(intent.getAction())) {
            int errorCode = (int) number(intent, EXTRA_ERROR_CODE);
            if (TYPE_REGISTER.equals(type)) {
                onRegisterResult(context, errorCode, new XGPushRegisterResult(intent.getStringExtra(EXTRA_TOKEN)));
            } else if (TYPE_UNREGISTER.equals(type)) {
                onUnregisterResult(context, errorCode);
            }
        }
    }

    /** Reads an int, long or numeric-string extra as a long; 0 when absent or not a number. */
    private static long number(Intent intent, String key) {
        Bundle extras = intent.getExtras();
        Object value = extras == null ? null : extras.get(key);
        if (value instanceof Number) {
            return ((Number) value).longValue();
        }
        if (value instanceof String) {
            try {
                return Long.parseLong(((String) value).trim());
            } catch (NumberFormatException e) {
                return 0;
            }
        }
        return 0;
    }

    public abstract void onNotifactionShowedResult(Context context, XGPushShowedResult result);

    public abstract void onNotifactionClickedResult(Context context, XGPushClickedResult result);

    public abstract void onRegisterResult(Context context, int errorCode, XGPushRegisterResult result);

    public abstract void onUnregisterResult(Context context, int errorCode);

    /**
     * This stub's onReceive never calls onSetTagResult or onDeleteTagResult, because it has no tag
     * feedback branch. The XG SDK calls them back after a tag is set or deleted.
     */
    public abstract void onSetTagResult(Context context, int errorCode, String tagName);

    public abstract void onDeleteTagResult(Context context, int errorCode, String tagName);

    public abstract void onTextMessage(Context context, XGPushTextMessage message);
}
