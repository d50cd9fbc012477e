package com.ellerio.sdks.view;

import android.support.v7.widget.RecyclerView;

class PacketScrollListener extends RecyclerView.OnScrollListener {
    final PacketListView packetList;

    PacketScrollListener(PacketListView packetList) {
        this.packetList = packetList;
    }

    /**
     * Loads the next page when scrolling stops, the last visible position is the final row of
     * adapter.getItemCount(), and loadMore is set.
     */
    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int scrollState) {
        super.onScrollStateChanged(recyclerView, scrollState);
        if (scrollState == RecyclerView.SCROLL_STATE_IDLE) {
            if (packetList.lastVisible + 1 == packetList.adapter.getItemCount() && packetList.loadMore) {
                packetList.refreshLayout.setRefreshing(true);
                packetList.loadData();
                packetList.loadMore = false;
            }
        }
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        // -1 (no row wholly shown) includes an empty list, which must still take a pull
        packetList.refreshLayout.setEnabled(packetList.layoutManager.findFirstCompletelyVisibleItemPosition() <= 0);
        // Only a positive dy sets loadMore, so scrolling up cancels a pending load.
        if (dy > 0) {
            packetList.loadMore = true;
        } else {
            packetList.loadMore = false;
        }

        packetList.lastVisible = packetList.layoutManager.findLastVisibleItemPosition();
    }
}
