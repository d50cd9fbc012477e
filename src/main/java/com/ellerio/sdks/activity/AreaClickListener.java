/*
 * Returns the tapped area to the activity that started the area list, then closes the list.
 */
package com.ellerio.sdks.activity;

import android.content.Intent;
import android.view.View;

class AreaClickListener implements View.OnClickListener {
    final AreaViewHolder holder;
    final AreaListAdapter adapter;

    AreaClickListener(AreaViewHolder holder, AreaListAdapter adapter) {
        this.holder = holder;
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {

        Intent intent = new Intent();
        // The area is looked up by the holder's current layout position, and its id is turned into
        // a string by concatenation.
        intent.putExtra("area_id", "" + holder.adapter.activity.areas.get(holder.getLayoutPosition()).getId());
        intent.putExtra("area_name", holder.adapter.activity.areas.get(holder.getLayoutPosition()).getName());
        // Result code 162 with area_id and area_name extras is what the caller receives in
        // onActivityResult once finish() runs.
        holder.adapter.activity.setResult(162, intent);

        holder.adapter.activity.finish();
    }
}
