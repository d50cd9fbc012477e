package com.ellerio.sdks.activity;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.co;

class LoadMoreScrollListener extends co {
    final MessageCenterActivity activity;

    LoadMoreScrollListener(MessageCenterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(RecyclerView recyclerView, int newState) {
        super.a(recyclerView, newState);
        if (newState == RecyclerView.SCROLL_STATE_IDLE && activity.offset + 1 == activity.messageAdapter.a()) {
            if (activity.loading) {
                //加载中
                activity.messageAdapter.setFooterVisible(false);
                activity.loadMessages();
                activity.loading = false;
            }
        }
    }

    @Override
    public void a(RecyclerView recyclerView, int dx, int dy) {
        super.a(recyclerView, dx, dy);
        if (dy > 0) {
            activity.loading = true;
        } else {
            activity.loading = false;
        }
        activity.offset = activity.layoutManager.j();
    }
}
