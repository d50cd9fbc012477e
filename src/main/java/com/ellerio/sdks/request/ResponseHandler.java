package com.ellerio.sdks.request;

import android.os.Handler;
import android.os.Message;

import com.ellerio.sdks.R;
import com.ellerio.sdks.util.ToastUtils;
import com.ellerio.sdks.view.LoadingDialog;

/**
 * ApiClient's handler: dismisses the loading dialog and hands the request to the callback. A
 * message with what = -1 means no network: nothing was sent and the request counts as failed.
 */
class ResponseHandler extends Handler {

    final ApiClient client;

    ResponseHandler(ApiClient client) {
        this.client = client;
    }

    @Override
    public void handleMessage(Message msg) {
        LoadingDialog dialog = client.getDialog();
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        ApiRequest request = (ApiRequest) msg.obj;
        if (msg.what == -1) {
            request.cache = true;
            ToastUtils.showToast(client.context, client.context.getString(R.string.neterror));
        }
        if (client.callback != null) {
            client.callback.handleEvent(request);
        }
    }
}
