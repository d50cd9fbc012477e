/**
 * Stand-in for the Umeng analytics SDK (not the real library): nothing is sent anywhere. Page,
 * session and start-up events (also AnalyticsConfig's) are appended to {@link #events}.
 */
package com.umeng.analytics;

import android.content.Context;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class MobclickAgent {

    /**
     * Recorded events, oldest first, as text: "pageStart:NAME", "pageEnd:NAME",
     * "sessionResume:CLASS", "sessionPause:CLASS", "init:CLASS", "switch:KEY=BOOL".
     * Tests may read or clear it.
     */
    public static final List<String> events = Collections.synchronizedList(new ArrayList<String>());

    private MobclickAgent() {
    }

    public static void onPageStart(String pageName) {
        record("pageStart:" + pageName);
    }

    public static void onPageEnd(String pageName) {
        record("pageEnd:" + pageName);
    }

    public static void onResume(Context context) {
        record("sessionResume:" + context.getClass().getName());
    }

    public static void onPause(Context context) {
        record("sessionPause:" + context.getClass().getName());
    }

    public static void updateOnlineConfig(Context context) {
        record("init:" + context.getClass().getName());
    }

    public static void setDebugMode(boolean on) {
        record("switch:debugMode=" + on);
    }

    public static void openActivityDurationTrack(boolean on) {
        record("switch:activityDurationTrack=" + on);
    }

    /** Appends one event; AnalyticsConfig records through it too. */
    static void record(String event) {
        events.add(event);
    }
}
