/*
 * Sends one ApiRequest over HTTP with xUtils and hands the reply to a RequestCallback bound to
 * this client and the request. execute first checks connectivity. When the network is down, it
 * posts a message to handler with what -1 and the request attached, and sends nothing. When
 * online, it may show a loading dialog on the Activity context, then sendRequest encodes the
 * parameters as a POST form body or a GET query string.
 */
package com.ellerio.sdks.request;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.client.HttpRequest.HttpMethod;
import com.ellerio.sdks.R;
import com.ellerio.sdks.config.ApiPaths;
import com.ellerio.sdks.util.NetworkUtil;
import com.ellerio.sdks.view.LoadingDialog;

import java.io.UnsupportedEncodingException;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.client.entity.UrlEncodedFormEntity;

/**
 * 接口调用类
 */
public class ApiClient
{
    public Handler handler = new ResponseHandler(this);
    Context context;
    HelperCallback callback;
    LoadingDialog dialog;

    public ApiClient(Context context, HelperCallback callback)
    {
        this.context = context;
        this.callback = callback;
    }

    public LoadingDialog getDialog()
    {
        return dialog;
    }

    public synchronized void execute(ApiRequest request)
    {
        if (request == null)
            return;

        if (NetworkUtil.isNetworkAvailable(context))            //判断网络是否可用
        {
            // The dialog needs a live Activity window, so it is skipped for a context that is not
            // an Activity and for an Activity that is already finishing; the instanceof test also
            // rules out a null context.
            if (request.showDialog && context != null && context instanceof Activity && !((Activity) context).isFinishing())
            {
                // Created on the first call that needs it and reused for later requests from the
                // same client.
                if (dialog == null)
                {
                    dialog = new LoadingDialog((Activity) context);
                }
                dialog.show();

            }
            sendRequest(request);

        }
        else
        {
            Message msg = new Message();
            msg.what = -1;
            msg.obj = request;
            handler.sendMessage(msg);
        }
    }

    private <T> void sendRequest(ApiRequest request)
    {
        HttpUtils httpUtils = new HttpUtils();
        // Connect timeout is 15 s and socket read timeout is 30 s, both given in milliseconds.
        httpUtils.configTimeout(15000);
        httpUtils.configSoTimeout(30000);

        RequestParams _requestParams = new RequestParams();
        _requestParams.addHeader("Accept-Encoding", "gzip");  // 添加 gzip header
        _requestParams.setContentType("application/x-www-form-urlencoded");

        HttpMethod method = HttpMethod.POST;
        List<NameValuePair> params = request.getParams();
        // GET puts the same parameter list, auth fields included, into the query string; the form
        // content type set above still stays on the request.
        if (request.useGet)
        {
            method = HttpMethod.GET;
            _requestParams.addQueryStringParameter(params);
        }
        else
        {
            try
            {
                UrlEncodedFormEntity urlEncodedFormEntity = new UrlEncodedFormEntity(params, "UTF-8");
                _requestParams.setBodyEntity(urlEncodedFormEntity);
            }
            catch (UnsupportedEncodingException e)
            {
                e.printStackTrace();
            }
        }

        // The full URL is the host string resource followed by the path that ApiPaths returns for
        // requestCode.
        httpUtils.send(method, context.getResources().getString(R.string.host) + ApiPaths.getApiPath(request.requestCode),
                _requestParams, new RequestCallback(this, request));
    }


}
