/**
 * Stand-in for the Umeng analytics SDK (not the real library): nothing is sent anywhere. Page and
 * session events (also those from com.umeng.a.b_2 / a_2) are appended to {@link #events}.
 */
package com.umeng.analytics;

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

    /** Appends one event; used by the other stand-in classes too. */
    public static void record(String event) {
        events.add(event);
    }
}
