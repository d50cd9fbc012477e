/** Stand-in for the iFlytek speech SDK (not the real library): told when the synthesizer engine is ready (code 0) or failed. */
package com.iflytek.cloud;

public interface InitListener {
    void onInit(int code);
}
