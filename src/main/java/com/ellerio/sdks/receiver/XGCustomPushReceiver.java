/*
 * Handles Tencent XG push callbacks for the app. When a notification is shown, its JSON custom
 * content is parsed and the integer "type" decides which local broadcasts are sent, so other
 * screens can refresh grab lists, actions, user info or notices. A successful registration stores
 * the push token through PrefsHelper. A pass-through text message has its "type" read as a string
 * and logged. The unregister and tag callbacks do nothing.
 */
package com.ellerio.sdks.receiver;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.lidroid.xutils.util.LogUtils;
import com.tencent.android.tpush.XGPushBaseReceiver;
import com.tencent.android.tpush.XGPushClickedResult;
import com.tencent.android.tpush.XGPushRegisterResult;
import com.tencent.android.tpush.XGPushShowedResult;
import com.tencent.android.tpush.XGPushTextMessage;
import com.ellerio.sdks.util.PrefsHelper;

import org.json.JSONException;
import org.json.JSONObject;

public class XGCustomPushReceiver extends XGPushBaseReceiver {

    public XGCustomPushReceiver() {
    }

    // 通知展示
    @Override
    public void onNotifactionShowedResult(Context context, XGPushShowedResult notifiShowedRlt) {
        if (notifiShowedRlt == null) {
            return;
        }

        String custom = notifiShowedRlt.getCustomContent();
        // Stays 0, so nothing is sent, when the custom content is empty, is not valid JSON, or has
        // no "type" that getInt can turn into an int.
        int type = 0;
        if (!TextUtils.isEmpty(custom)) {
            try {
                JSONObject json = new JSONObject(custom);
                type = json.getInt("type");
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        // Example: custom content {"type":2} sends UPDATE_ACTION and then UPDATE_ACTIONS. Types 4,
        // 5 and 6 all send UPDATE_USER_INFO, and a type outside 1 to 7 sends nothing. Each Intent
        // carries only an action, so it reaches the receivers registered for that action.
        switch (type) {
            case 1:
                context.sendBroadcast(new Intent("UPDATE_GRAB_LIST_ACTION"));
                break;
            case 2:
                context.sendBroadcast(new Intent("UPDATE_ACTION"));
                context.sendBroadcast(new Intent("UPDATE_ACTIONS"));
                break;
            case 3:
                context.sendBroadcast(new Intent("UPDATE_ACTIONS"));
                break;
            case 4:
                context.sendBroadcast(new Intent("UPDATE_USER_INFO"));
                break;
            case 5:
                context.sendBroadcast(new Intent("UPDATE_USER_INFO"));
                break;
            case 6:
                context.sendBroadcast(new Intent("UPDATE_USER_INFO"));
                break;
            case 7:
                context.sendBroadcast(new Intent("UPDATE_NOTICE_LIST_ACTION"));
                break;
            default:
                break;
        }
    }

    // 通知点击回调
    @Override
    public void onNotifactionClickedResult(Context context, XGPushClickedResult message) {
        if (context == null || message == null) {
            return;
        }

        if (message.getActionType() != 0L && message.getActionType() == 2L) {

        }
    }

    // 注册结果
    @Override
    public void onRegisterResult(Context context, int errorCode, XGPushRegisterResult message) {
        // Only a successful registration saves its token under DB_APP / APP_TOKEN.
        if (errorCode == 0 && message != null) {
            PrefsHelper.saveString(context, "DB_APP", "APP_TOKEN", message.getToken());
        }
    }

    // 取消注册
    @Override
    public void onUnregisterResult(Context context, int errorCode) {

    }

    // 设置标签
    @Override
    public void onSetTagResult(Context context, int errorCode, String tagName) {

    }

    // 删除标签
    @Override
    public void onDeleteTagResult(Context context, int errorCode, String tagName) {

    }

    // 消息透传 data
    @Override
    public void onTextMessage(Context context, XGPushTextMessage message) {
        // 获取消息内容
        if (context == null || message == null) {
            return;
        }

        String content = "接收消息：" + message.toString();

        String custom = message.getCustomContent();

        // Stays empty unless the JSON has a non-null "type". The isNull check covers both a
        // missing key and a JSON null. getString turns a number such as 5 into "5", and the value
        // is only logged.
        String type = "";

        // 获取自定义key-value
        if (custom != null && custom.length() != 0) {
            try {
                JSONObject obj = new JSONObject(custom);
                if (!obj.isNull("type")) {
                    type = obj.getString("type");
                    LogUtils.e("type----------" + type);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

    }
}
