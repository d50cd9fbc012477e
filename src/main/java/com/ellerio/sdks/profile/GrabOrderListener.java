/*
 * Handles the grab button on a packet row: it stores that row's packet id in
 * HomeFragment.currentOrderId and sends a grab request for it. handleEvent's code 10 branch later
 * reads currentOrderId when it opens the order detail.
 */
package com.ellerio.sdks.profile;

import android.view.View;

import com.ellerio.sdks.request.RequestFactory;

class GrabOrderListener implements View.OnClickListener {

    final PacketViewHolder holder;
    final PacketAdapter adapter;

    GrabOrderListener(PacketViewHolder holder,PacketAdapter adapter) {

        this.holder = holder;
        this.adapter = adapter;
    }

    @Override
    public void onClick(View view) {

        holder.adapter.fragment.currentOrderId = holder.adapter.fragment.packets.get(holder.getLayoutPosition()).getId();
        holder.adapter.fragment.presenter.execute(RequestFactory.grabPacket(holder.adapter.fragment.getActivity(), holder.adapter.fragment.currentOrderId));
    }
}
