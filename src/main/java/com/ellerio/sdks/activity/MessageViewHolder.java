/*
 * Holds the content and time views of one message row so onBindViewHolder can fill them without
 * repeated lookups.
 */
package com.ellerio.sdks.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.ellerio.sdks.R;

class MessageViewHolder extends RecyclerView.ViewHolder {
    final MessageAdapter adapter;
    TextView contentView, timeView;

    public MessageViewHolder(MessageAdapter adapter, View itemView) {
        super(itemView);
        this.adapter = adapter;
        contentView = (TextView) itemView.findViewById(R.id.tv_message_content);
        timeView = (TextView) itemView.findViewById(R.id.tv_message_time);
    }
}
