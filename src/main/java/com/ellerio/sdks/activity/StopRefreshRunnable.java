/*
 * Stops OrderDetailActivity's refresh spinner when run.
 */
package com.ellerio.sdks.activity;

class StopRefreshRunnable implements Runnable {
    final OrderDetailActivity activity;

    StopRefreshRunnable(OrderDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.refreshLayout.setRefreshing(false);
    }
}
