/*
 * Holds the name view of one area row and wires a click on the whole row to an AreaClickListener.
 */
package com.ellerio.sdks.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.ellerio.sdks.R;

class AreaViewHolder extends RecyclerView.ViewHolder {
    TextView nameView;
    final AreaListAdapter adapter;

    public AreaViewHolder(AreaListAdapter adapter, View itemView) {
        super(itemView);
        this.adapter = adapter;

        // The listener reads the position from this holder at click time, so it stays correct
        // after the row is recycled.
        itemView.setOnClickListener(new AreaClickListener(this, adapter));
        nameView = (TextView) itemView.findViewById(R.id.tv_area_item_name);
    }
}
