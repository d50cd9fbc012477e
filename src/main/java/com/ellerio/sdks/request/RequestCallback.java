/*
 * Wraps one ApiRequest for its xUtils HTTP call. The reply is parsed and stored into the request
 * itself, and the request is then handed to ApiClient's handler, with its requestCode as the
 * message's what. onSuccess and onFailure both end in deliver, so the screen hears back whether
 * the call worked, failed on the network or could not be parsed.
 */
package com.ellerio.sdks.request;

import android.os.Message;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.ellerio.sdks.R;
import com.ellerio.sdks.entity.response.BaseResponse;
import com.ellerio.sdks.util.ToastUtils;

import java.util.List;

/**
 * Parses the server's reply {code, message, data}. Code 0 puts data, parsed into resultType (one
 * bean, or a list for RESULT_MODE_LIST), into extra. Any other code, or no reply at all, sets
 * cache and puts the BaseResponse into data, and its message is shown.
 */
class RequestCallback extends RequestCallBack<String> {

    final ApiClient client;
    final ApiRequest request;

    RequestCallback(ApiClient client, ApiRequest request) {
        this.client = client;
        this.request = request;
    }

    @Override
    public void onSuccess(ResponseInfo<String> responseInfo) {
        BaseResponse response;
        try {
            Gson gson = new Gson();
            response = gson.fromJson(responseInfo.result, BaseResponse.class);
            if (response.getCode() == 0) {
                // A code 0 reply without a resultType or without data leaves extra as it was and
                // cache unset, which is why handlers test extra for null.
                if (request.resultType != null && response.getData() != null) {
                    request.extra = gson.fromJson(response.getData(), request.resultMode == ApiRequest.RESULT_MODE_LIST
                            ? TypeToken.getParameterized(List.class, request.resultType).getType() : request.resultType);
                }
            } else {
                fail(response);
            }
        } catch (RuntimeException e) {
            fail(new BaseResponse(-1, client.context.getString(R.string.loadFailed)));
        }
        deliver();
    }

    @Override
    public void onFailure(HttpException e, String s) {
        fail(new BaseResponse(-1, client.context.getString(R.string.neterror)));
        deliver();
    }

    private void fail(BaseResponse response) {
        request.cache = true;
        request.data = response;
        // An empty or absent message shows no toast; cache and data are still set.
        if (!TextUtils.isEmpty(response.getMessage())) {
            ToastUtils.showToast(client.context, response.getMessage());
        }
    }

    private void deliver() {
        Message msg = new Message();
        msg.what = request.requestCode;
        msg.obj = request;
        client.handler.sendMessage(msg);
    }
}
