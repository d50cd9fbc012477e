/*
 * Mutable description of one API call that RequestFactory fills in and ApiClient sends.
 * requestCode selects the endpoint path and params holds the form fields. The flags choose GET or
 * POST and whether a loading dialog shows.
 */
package com.ellerio.sdks.request;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;

/**
 * 类介绍：接口请求
 */
public class ApiRequest {


    public Object data;                  // 关联的数据对象
    public Object extra;               // 额外参数


    public boolean showDialog = true;
    public boolean cache = false;           // 请求是否失败
    public boolean useGet = false;          // 是否用GET请求

    /**
     * Stays BEAN unless a factory method switches it to LIST, which marks a result of several
     * resultType items rather than one.
     */
    public int resultMode = RESULT_MODE_BEAN;              // 返回的结果类型
    public static final int RESULT_MODE_BEAN = 1;
    public static final int RESULT_MODE_LIST = 2;

    public Type resultType;                // 返回的结果的类型

    public List<NameValuePair> params = new ArrayList<NameValuePair>();
    public int requestCode;

    public ApiRequest(int requestCode, Type resultType) {
        this.requestCode = requestCode;
        this.resultType = resultType;
    }

    public ApiRequest(int requestCode) {
        this.requestCode = requestCode;
    }

    public List<NameValuePair> getParams() {
        return params;
    }

    public void setParams(List<NameValuePair> params) {
        this.params = params;
    }

}
