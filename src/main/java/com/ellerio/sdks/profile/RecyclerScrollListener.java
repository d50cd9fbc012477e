package com.ellerio.sdks.profile;

import android.support.v7.widget.RecyclerView;

/**
 * Handles paging at the end of the list. It keeps fragment.lastVisiblePosition updated on every
 * scroll.
 */
class RecyclerScrollListener extends RecyclerView.OnScrollListener {

    final HomeFragment fragment;

    RecyclerScrollListener(HomeFragment fragment) {

        this.fragment = fragment;
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
        // Load the next page once scrolling stops at the last item
        if (newState == RecyclerView.SCROLL_STATE_IDLE && fragment.lastVisiblePosition + 1 == fragment. adapter.getItemCount()) {

            // A scroll-triggered load does not come from the SwipeRefreshLayout, so the spinner is
            // turned on here.
            fragment.refreshLayout.setRefreshing(true);
            fragment.refreshPackets();
        }
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        // -1 (no row wholly shown) includes an empty list, which must still take a pull
        fragment.refreshLayout.setEnabled(fragment. layoutManager.findFirstCompletelyVisibleItemPosition() <= 0);
        int lastMsgId = fragment. layoutManager.findLastVisibleItemPosition();
        fragment.lastVisiblePosition = lastMsgId;
    }
}
