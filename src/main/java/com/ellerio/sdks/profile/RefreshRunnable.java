/*
 * Turns off HomeFragment's refresh spinner. handleEvent posts it one second after each packet list
 * reply.
 */
package com.ellerio.sdks.profile;

class RefreshRunnable implements Runnable {

    final HomeFragment fragment;

    RefreshRunnable(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.refreshLayout.setRefreshing(false);
    }
};
