/** Stand-in for the iFlytek speech SDK (not the real library): a speech failure; codes are Android TextToSpeech error codes. */
package com.iflytek.cloud;

import android.speech.tts.TextToSpeech;

public class SpeechError extends Exception {

    private final int errorCode;

    public SpeechError(int errorCode) {
        super(describe(errorCode));
        this.errorCode = errorCode;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getErrorDescription() {
        return describe(errorCode);
    }

    /**
     * These texts are this stub's own fixed English descriptions, not the messages the iFlytek SDK
     * gives for its own codes.
     */
    private static String describe(int code) {
        switch (code) {
            case TextToSpeech.ERROR_SYNTHESIS:
                return "synthesis failed";
            case TextToSpeech.ERROR_SERVICE:
                return "text-to-speech service error";
            case TextToSpeech.ERROR_OUTPUT:
                return "audio output error";
            case TextToSpeech.ERROR_NETWORK:
                return "network error";
            case TextToSpeech.ERROR_NETWORK_TIMEOUT:
                return "network timeout";
            case TextToSpeech.ERROR_INVALID_REQUEST:
                return "invalid request";
            case TextToSpeech.ERROR_NOT_INSTALLED_YET:
                return "voice data not installed";
            default:
                return "speech error " + code;
        }
    }
}
