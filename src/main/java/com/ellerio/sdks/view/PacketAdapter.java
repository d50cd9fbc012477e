/*
 * Binds PacketListView's packets into rows inflated from item_packages. It holds no data of its
 * own and reads packetList.packets for every count and bind, so the list view must call
 * notifyDataSetChanged after changing that list. Each row shows the dispatch time, goods count and
 * fee, with colors and status text set by the packet's state.
 */
package com.ellerio.sdks.view;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ellerio.sdks.R;
import com.ellerio.sdks.entity.bean.Packet;
import com.ellerio.sdks.util.DateFormats;

class PacketAdapter extends RecyclerView.Adapter {

    final PacketListView packetList;

    PacketAdapter(PacketListView packetList) {
        this.packetList = packetList;
    }

    @Override
    public int getItemCount() {
        return packetList.packets.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing the parent with attachToRoot false keeps item_packages' layout params and leaves
        // attaching the row to RecyclerView.
        View rootView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_packages, parent, false);
        return new PacketViewHolder(this, rootView);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int i) {
        PacketViewHolder viewHolder = (PacketViewHolder) holder;

        Packet packet = packetList.packets.get(i);
        long dispatchTime = packet.getDispatchTime();
        int state = packet.getState();
        int boxes = packet.getGoodsCount();
        float price = packet.getSumFee();

        viewHolder.timeView.setText(DateFormats.formatDateMinute(dispatchTime));
        // Concatenation makes the count text; a bare int would be taken by setText as a string
        // resource id.
        viewHolder.countView.setText(boxes + "");
        // Puts the ¥ sign before the float's default text, e.g. 12.5f shows "¥12.5" and 10f shows
        // "¥10.0".
        viewHolder.feeView.setText("\u00a5" + price);

        // States 1 and 2 look the same, and states 3 and 4 are red. Only the title's color is set
        // here, never its text. A state outside 1 to 4 changes nothing, so the row keeps what its
        // recycled holder last showed.
        switch (state) {
            case 1:
                viewHolder.titleView.setTextColor(packetList.getResources().getColor(R.color.tint_deep));
                viewHolder.timeView.setTextColor(packetList.getResources().getColor(R.color.tint_deep));
                viewHolder.statusView.setTextColor(packetList.getResources().getColor(R.color.tint_deep));
                viewHolder.statusView.setText(R.string.waybill_accept);
                // The fee is made visible again because the recycled holder may come from a
                // cancelled row that hid it.
                viewHolder.feeView.setVisibility(View.VISIBLE);
                break;
            case 2:
                viewHolder.titleView.setTextColor(packetList.getResources().getColor(R.color.tint_deep));
                viewHolder.timeView.setTextColor(packetList.getResources().getColor(R.color.tint_deep));
                viewHolder.statusView.setTextColor(packetList.getResources().getColor(R.color.tint_deep));
                viewHolder.statusView.setText(R.string.waybill_accept);
                viewHolder.feeView.setVisibility(View.VISIBLE);
                break;
            case 3:
                viewHolder.titleView.setTextColor(packetList.getResources().getColor(R.color.red_color));
                viewHolder.timeView.setTextColor(packetList.getResources().getColor(R.color.red_color));
                viewHolder.statusView.setTextColor(packetList.getResources().getColor(R.color.red_color));
                viewHolder.statusView.setText(R.string.waybill_completed);
                viewHolder.feeView.setVisibility(View.VISIBLE);
                break;
            case 4:
                viewHolder.titleView.setTextColor(packetList.getResources().getColor(R.color.red_color));
                viewHolder.timeView.setTextColor(packetList.getResources().getColor(R.color.red_color));
                viewHolder.statusView.setTextColor(packetList.getResources().getColor(R.color.red_color));
                viewHolder.statusView.setText(R.string.waybill_cancel);
                viewHolder.feeView.setVisibility(View.GONE);
                break;
        }
    }
}
