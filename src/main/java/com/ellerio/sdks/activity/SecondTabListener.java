package com.ellerio.sdks.activity;

class SecondTabListener implements android.support.v7.app.d {
    final MainActivity activity;

    SecondTabListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(android.support.v7.app.c tab, android.support.v4.app.ah ft) {
        if (activity.pageFragment != null) {
            activity.pageFragment.onIndexSelected(1);
        }
    }

    @Override
    public void b(android.support.v7.app.c tab, android.support.v4.app.ah ft) {

    }

    @Override
    public void c(android.support.v7.app.c tab, android.support.v4.app.ah ft) {

    }
}
