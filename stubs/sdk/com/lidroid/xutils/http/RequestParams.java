/** Stand-in for the xUtils SDK (not the real library): headers, query parameters and body of one request. */
package com.lidroid.xutils.http;

import org.apache.http.HttpEntity;
import org.apache.http.NameValuePair;

import java.util.ArrayList;
import java.util.List;

public class RequestParams {

    private final List<String[]> headers = new ArrayList<String[]>();
    private final List<NameValuePair> queryParams = new ArrayList<NameValuePair>();
    private String contentType;
    private HttpEntity bodyEntity;

    public void addHeader(String name, String value) {
        headers.add(new String[]{name, value});
    }

    public void setContentType(String contentType) {
        this.contentType = contentType;
    }

    public void addQueryStringParameter(List<NameValuePair> params) {
        if (params != null) {
            queryParams.addAll(params);
        }
    }

    public void setBodyEntity(HttpEntity bodyEntity) {
        this.bodyEntity = bodyEntity;
    }

    // Getters below are read by HttpUtils when it builds the connection.

    public List<String[]> getHeaders() {
        return headers;
    }

    public List<NameValuePair> getQueryStringParams() {
        return queryParams;
    }

    public String getContentType() {
        return contentType;
    }

    public HttpEntity getBodyEntity() {
        return bodyEntity;
    }
}
