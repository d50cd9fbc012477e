/*
 * Handles the cancel button on a packet row. It stores the row's packet id as the fragment's
 * current order and sends a reject request for that id. It then removes the packet from the
 * fragment's list and updates the RecyclerView at once, without waiting for the server's reply.
 */
package com.ellerio.sdks.profile;

import android.view.View;

import com.ellerio.sdks.request.RequestFactory;

class CancelOrderListener implements View.OnClickListener {

    final PacketViewHolder holder;
    final PacketAdapter adapter;

    CancelOrderListener(PacketViewHolder holder,PacketAdapter adapter) {

        this.holder = holder;
        this.adapter = adapter;
    }

    @Override
    public void onClick(View view) {

        // The holder's current layout position picks the packet, so the id is right even after the
        // holder has been rebound to a different row.
        holder.adapter.fragment.currentOrderId = holder.adapter.fragment.packets.get(holder.getLayoutPosition()).getId();
        holder.adapter.fragment.presenter.execute(RequestFactory.rejectPacket(holder.adapter.fragment.getActivity(),holder.adapter.fragment.currentOrderId));
        holder.adapter.fragment.adapter.notifyItemRemoved(holder.getLayoutPosition());
        holder.adapter.fragment.packets.remove(holder.getLayoutPosition());
        // Rebinds the rows from this position to the end, so that holders below the removed one
        // show the packets that moved up by one.
        holder.adapter.fragment.adapter.notifyItemRangeChanged(holder.getLayoutPosition(), holder.adapter.fragment.adapter.getItemCount());
        // The removal bypasses handleEvent, so the empty view is toggled here.
        if (holder.adapter.fragment.packets.size() > 0) {

            holder.adapter.fragment.recyclerView.setVisibility(View.VISIBLE);
            holder.adapter.fragment.emptyView.setVisibility(View.GONE);
        } else {

            holder.adapter.fragment.recyclerView.setVisibility(View.GONE);
            holder.adapter.fragment.emptyView.setVisibility(View.VISIBLE);
        }
    }
}
