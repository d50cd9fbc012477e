/*
 * RecyclerView adapter for MessageCenterActivity's messages, with a load-more footer appended as
 * the last row. The message list lives on the activity, so the activity must notify this adapter
 * when it changes. The footer's visibility is toggled by setFooterHidden, which
 * LoadMoreScrollListener and RefreshRunnable call.
 */
package com.ellerio.sdks.activity;

import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ellerio.sdks.R;
import com.ellerio.sdks.entity.bean.Message;
import com.ellerio.sdks.util.DateFormats;

class MessageAdapter extends RecyclerView.Adapter {
    final MessageCenterActivity activity;

    public MessageAdapter(MessageCenterActivity activity, View footerView) {
        this.activity = activity;
        this.footerView = footerView;
    }

    /**
     * Single footer view built by the caller and reused for the last row.
     */
    private View footerView;

    void setFooterHidden(boolean hidden) {
        if (hidden) {
            footerView.setVisibility(View.GONE);
        } else {
            footerView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public int getItemCount() {
        // The footer adds one row after the messages, e.g. 3 messages give a count of 4.
        if (footerView != null) {
            return activity.messages.size() + 1;
        } else {
            return activity.messages.size();
        }
    }

    @Override
    public int getItemViewType(int position) {
        // The last position is view type 1 (footer) and every other position is type 0 (message),
        // e.g. with 3 messages position 3 is the footer.
        if (position + 1 == getItemCount()) {
            return 1;
        }
        return 0;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder = null;
        if (viewType == 0) {
            View itemView = LayoutInflater.from(activity).inflate(R.layout.item_message, parent, false);
            holder = new MessageViewHolder(this, itemView);
        } else if (viewType == 1) {
            // The footer was built outside this parent, so full-width, wrap-height params are set
            // before it is used as a row.
            footerView.setLayoutParams(
                    new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            holder = new FooterViewHolder(this, footerView);//加载更多的底部view
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Only message rows are bound; the footer has no data.
        if (holder instanceof MessageViewHolder) {
            MessageViewHolder messageHolder = (MessageViewHolder) holder;
            Message message = (Message) activity.messages.get(position);
            String content = message.getContent();
            // Empty or null content clears the text so a recycled holder does not keep an earlier
            // message.
            if (!TextUtils.isEmpty(content)) {
                messageHolder.contentView.setText(content);
            } else {
                messageHolder.contentView.setText("");
            }
            messageHolder.timeView.setText(DateFormats.formatDateMinute(message.getCreateTime()));
        }
    }
}
