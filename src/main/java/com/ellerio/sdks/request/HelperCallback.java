package com.ellerio.sdks.request;

/**
 * Gets every finished request from ApiClient on the main thread: extra holds the parsed result,
 * cache is true when the request failed (data then holds the server's BaseResponse).
 */
public interface HelperCallback {

    public void handleEvent(ApiRequest request);
}
