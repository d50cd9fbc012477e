/*
 * Drives load-more paging for MessageCenterActivity. onScrolled records the scroll direction and
 * the last visible position, and onScrollStateChanged uses both when scrolling stops.
 */
package com.ellerio.sdks.activity;

import android.support.v7.widget.RecyclerView;

class LoadMoreScrollListener extends RecyclerView.OnScrollListener {
    final MessageCenterActivity activity;

    LoadMoreScrollListener(MessageCenterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
        // offset + 1 equal to the item count means the last row, the footer, is visible, e.g. 10
        // messages plus the footer is 11 items and a last visible position of 10 triggers this.
        if (newState == RecyclerView.SCROLL_STATE_IDLE && activity.offset + 1 == activity.messageAdapter.getItemCount()) {
            if (activity.loading) {
                //加载中
                activity.messageAdapter.setFooterHidden(false);
                activity.loadMessages();
                // The flag is cleared so further idle events do not load again until the user
                // scrolls down once more.
                activity.loading = false;
            }
        }
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        // loading here means the last scroll moved downward; scrolling up or sideways clears it.
        if (dy > 0) {
            activity.loading = true;
        } else {
            activity.loading = false;
        }
        activity.offset = activity.layoutManager.findLastVisibleItemPosition();
    }
}
