/** Stand-in for the Tencent XG push SDK (not the real library): outcome of registerPush, carrying the device token. */
package com.tencent.android.tpush;

public class XGPushRegisterResult {

    private final String token;

    public XGPushRegisterResult(String token) {
        this.token = token;
    }

    public String getToken() {
        return token;
    }
}
