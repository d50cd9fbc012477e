package com.ellerio.sdks.entity.response;

import com.google.gson.JsonElement;

/**
 * The envelope of every reply. code 0 is success; 10 means the balance is not enough.
 */
public class BaseResponse {
    int code;
    String message;
    JsonElement data;

    public BaseResponse(int code, String message) {
        this.code = code;
        this.message = message;
    }

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public JsonElement getData() {
        return data;
    }
}
