package com.ellerio.sdks.activity;

class ThirdTabListener implements android.support.v7.app.d {
    final MainActivity activity;

    ThirdTabListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(android.support.v7.app.c tab, android.support.v4.app.ah ft) {
        if (activity.pageFragment != null) {
            activity.pageFragment.onIndexSelected(2);
        }
    }

    @Override
    public void b(android.support.v7.app.c tab, android.support.v4.app.ah ft) {

    }

    @Override
    public void c(android.support.v7.app.c tab, android.support.v4.app.ah ft) {

    }
}
