package com.ellerio.sdks.activity;

import android.support.v7.widget.da;
import android.view.View;

class FooterViewHolder extends da {
    final MessageAdapter adapter;

    public FooterViewHolder(MessageAdapter adapter, View itemView) {
        super(itemView);
        this.adapter = adapter;
    }
}
