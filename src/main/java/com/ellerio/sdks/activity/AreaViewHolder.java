package com.ellerio.sdks.activity;

import android.support.v7.widget.da;
import android.view.View;
import android.widget.TextView;

import com.ellerio.sdks.R;

class AreaViewHolder extends da {
    TextView nameView;
    final AreaListAdapter adapter;

    public AreaViewHolder(AreaListAdapter adapter, View itemView) {
        super(itemView);
        this.adapter = adapter;

        itemView.setOnClickListener(new AreaClickListener(this, adapter));
        nameView = (TextView) itemView.findViewById(R.id.tv_area_item_name);
    }
}
