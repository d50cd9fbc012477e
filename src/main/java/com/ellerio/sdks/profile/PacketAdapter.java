/*
 * Binds HomeFragment's packets list to RecyclerView rows, reading the list directly, so its count
 * and rows match whatever the fragment holds at the moment. Each row is an item_packet view
 * wrapped in a PacketViewHolder, which wires up the grab and cancel buttons. onBindViewHolder
 * fills in the texts from the packet at that position. After changing packets, the fragment must
 * call a notify method, as handleEvent and CancelOrderListener do.
 */
package com.ellerio.sdks.profile;

import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ellerio.sdks.R;
import com.ellerio.sdks.entity.bean.Packet;

class PacketAdapter extends RecyclerView.Adapter {

    final HomeFragment fragment;

    PacketAdapter(HomeFragment fragment) {

        this.fragment = fragment;
    }

    @Override
    public int getItemCount() {
        // No copy is kept, so each call returns the size of the fragment's list at that moment.
        return fragment.packets.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {

        // Inflated against the parent with attachToRoot false, so the row gets the RecyclerView's
        // layout params without being added to it here.
        View view = LayoutInflater.from(fragment.getActivity()).inflate(R.layout.item_packet, viewGroup, false);
        return new PacketViewHolder(this, view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {

        // The adapter uses raw ViewHolder types, and this check binds only PacketViewHolder
        // instances.
        if (viewHolder instanceof PacketViewHolder) {

            PacketViewHolder holder = (PacketViewHolder) viewHolder;

            Packet packet = fragment.packets.get(position);

            String escortName = packet.getEscortName();
            int goodsCount = packet.getGoodsCount();
            float agencyFund = packet.getSumAgencyFund();
            float fee = packet.getSumFee();
            String distance = packet.getDistance();

            // An empty name or distance clears the text so a reused row does not keep the previous
            // packet's.
            if (!TextUtils.isEmpty(escortName))
                holder.escortNameText.setText(escortName);
            else
                holder.escortNameText.setText("");

            if (!TextUtils.isEmpty(distance))
                holder.distanceText.setText(distance);
            else
                holder.distanceText.setText("");

            // Numbers are shown by plain string conversion. Goods count 3 shows "3", while the
            // floats show a decimal, so a fee of 5 shows "5.0".
            holder.goodsCountText.setText(goodsCount + "");
            holder.agencyFundText.setText(agencyFund + "");
            holder.feeText.setText(fee+"");

            String route = packet.getRoute();
            // Each bind sets the route container's visibility both ways, so a reused row hides the
            // route when the new packet has none.
            if (!TextUtils.isEmpty(route)) {

                holder.routeContainer.setVisibility(View.VISIBLE);
                holder.routeText.setText(route);
            } else {

                holder.routeContainer.setVisibility(View.GONE);
            }
        }
    }
}
