/** Stand-in for an internal Umeng analytics config class (not the real library): one start-up switch, recorded only. */
package com.umeng.a;

import com.umeng.analytics.MobclickAgent;

public final class a_2 {

    /** Last value given to a(boolean) (the app passes true). */
    public static boolean switchA;

    private a_2() {
    }

    public static void a(boolean on) {
        switchA = on;
        MobclickAgent.record("switch:a_2.a=" + on);
    }
}
