/*
 * Ends a message-list refresh by hiding the load-more footer and stopping the refresh spinner.
 */
package com.ellerio.sdks.activity;

class RefreshRunnable implements Runnable {
    final MessageCenterActivity activity;

    RefreshRunnable(MessageCenterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // The footer is hidden first so it is not left visible after the reload.
        activity.messageAdapter.setFooterHidden(true);

        activity.refreshLayout.setRefreshing(false);
    }
}
