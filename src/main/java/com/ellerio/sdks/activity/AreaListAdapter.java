/*
 * Binds each area's name into an item_area row for AreaListActivity. It keeps no data of its own:
 * the count and each row are read from the activity's areas list at call time, so changes to that
 * list show only after notifyDataSetChanged.
 */
package com.ellerio.sdks.activity;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.ellerio.sdks.R;

class AreaListAdapter extends RecyclerView.Adapter<AreaViewHolder> {

    final AreaListActivity activity;

    AreaListAdapter(AreaListActivity activity) {
        this.activity = activity;
    }

    @Override
    public int getItemCount() {
        return activity.areas.size();
    }

    @Override
    public AreaViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new AreaViewHolder(this, LayoutInflater.from(activity).inflate(R.layout.item_area, parent, false));
    }

    @Override
    public void onBindViewHolder(AreaViewHolder holder, int position) {
        holder.nameView.setText(activity.areas.get(position).getName());
    }
}
