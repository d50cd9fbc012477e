/** Stand-in for the Umeng analytics SDK's config class (not the real library): the switch is recorded only. */
package com.umeng.analytics;

public final class AnalyticsConfig {

    private AnalyticsConfig() {
    }

    public static void enableEncrypt(boolean on) {
        MobclickAgent.record("switch:encrypt=" + on);
    }
}
