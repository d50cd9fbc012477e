package com.ellerio.sdks.activity;

class FirstTabListener implements android.support.v7.app.d {
    final MainActivity activity;

    FirstTabListener(MainActivity activity) {
        this.activity = activity;
    }


    @Override
    public void a(android.support.v7.app.c tab, android.support.v4.app.ah ft) {
        if (activity.pageFragment != null) {
            activity.pageFragment.onIndexSelected(0);
        }
    }

    @Override
    public void b(android.support.v7.app.c tab, android.support.v4.app.ah ft) {

    }

    @Override
    public void c(android.support.v7.app.c tab, android.support.v4.app.ah ft) {

    }
}
