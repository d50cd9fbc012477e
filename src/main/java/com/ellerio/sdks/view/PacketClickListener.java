/*
 * Opens OrderDetailActivity for a tapped packet card, passing the packet's id as the long extra
 * "id".
 */
package com.ellerio.sdks.view;

import android.content.Intent;
import android.view.View;

import com.ellerio.sdks.activity.OrderDetailActivity;

class PacketClickListener implements android.view.View.OnClickListener {
    final PacketViewHolder holder;
    final PacketAdapter adapter;

    PacketClickListener(PacketViewHolder holder, PacketAdapter adapter) {
        this.holder = holder;
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        // The position is read at click time, so the current packet is used even after the list
        // has changed since binding.
        long id = holder.adapter.packetList.packets.get(holder.getLayoutPosition()).getId();
        Intent intent = new Intent(holder.adapter.packetList.context, OrderDetailActivity.class);
        intent.putExtra("id", id);
        holder.adapter.packetList.context.startActivity(intent);
    }
}
