/**
 * Stand-in for the Umeng analytics SDK's internal agent class (not the real library): records
 * into com.umeng.analytics.MobclickAgent.events, sends nothing. Meanings inferred from the callers:
 * a(String)/b(String) page start/end in onResume/onPause, b(Context)/a(Context) session
 * resume/pause, c(Context) start-up, a(boolean)/b(boolean) start-up switches.
 */
package com.umeng.a;

import android.content.Context;

import com.umeng.analytics.MobclickAgent;

public final class b_2 {

    /** Last values given to the two start-up switches (both are passed false by the app). */
    public static boolean switchA;
    public static boolean switchB;

    private b_2() {
    }

    /** Page start (called from onResume with the screen name). */
    public static void a(String pageName) {
        MobclickAgent.onPageStart(pageName);
    }

    /** Page end (called from onPause with the screen name). */
    public static void b(String pageName) {
        MobclickAgent.onPageEnd(pageName);
    }

    /** Session pause (called from onPause). */
    public static void a(Context context) {
        MobclickAgent.record("sessionPause:" + name(context));
    }

    /** Session resume (called from onResume). */
    public static void b(Context context) {
        MobclickAgent.record("sessionResume:" + name(context));
    }

    /** Start-up call made once with the launch activity. */
    public static void c(Context context) {
        MobclickAgent.record("init:" + name(context));
    }

    public static void a(boolean on) {
        switchA = on;
        MobclickAgent.record("switch:b_2.a=" + on);
    }

    public static void b(boolean on) {
        switchB = on;
        MobclickAgent.record("switch:b_2.b=" + on);
    }

    private static String name(Context context) {
        return context == null ? "null" : context.getClass().getName();
    }
}
