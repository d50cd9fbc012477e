/** Stand-in for the Tencent XG push SDK (not the real library): a notification that was shown. */
package com.tencent.android.tpush;

public class XGPushShowedResult {

    private final String customContent;

    public XGPushShowedResult(String customContent) {
        this.customContent = customContent;
    }

    /** The push's custom content, usually a JSON object as text; may be null. */
    public String getCustomContent() {
        return customContent;
    }
}
