package com.ellerio.sdks.view;

import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.ellerio.sdks.R;

class PacketViewHolder extends RecyclerView.ViewHolder {

    final PacketAdapter adapter;
    TextView titleView;
    TextView timeView;
    TextView statusView;
    TextView countView;
    TextView feeView;

    CardView cardView;

    /**
     * Text views are looked up once per holder. The card listener resolves the packet through
     * holder.getLayoutPosition() only when clicked, not when the holder is built.
     */
    public PacketViewHolder(final PacketAdapter adapter, View view) {
        super(view);
        this.adapter = adapter;
        titleView = (TextView) view.findViewById(R.id.left_title);
        timeView = (TextView) view.findViewById(R.id.right_title);
        statusView = (TextView) view.findViewById(R.id.tv_status);
        countView = (TextView) view.findViewById(R.id.count);
        feeView = (TextView) view.findViewById(R.id.fee);

        cardView = (CardView) view.findViewById(R.id.card_view);
        cardView.setOnClickListener(new PacketClickListener(this, adapter));
    }
}
