/*
 * Holder for the load-more footer row, which has no views of its own to bind.
 */
package com.ellerio.sdks.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;

class FooterViewHolder extends RecyclerView.ViewHolder {
    final MessageAdapter adapter;

    public FooterViewHolder(MessageAdapter adapter, View itemView) {
        super(itemView);
        this.adapter = adapter;
    }
}
