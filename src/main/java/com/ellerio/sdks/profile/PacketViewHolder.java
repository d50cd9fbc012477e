/*
 * Holds the views of one packet row, and attaches the grab and cancel click listeners once, when
 * the holder is created. The listeners belong to the holder rather than to a packet. At click time
 * they look the packet up by the holder's current layout position, which keeps them correct after
 * the holder is rebound to another row.
 */
package com.ellerio.sdks.profile;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ellerio.sdks.R;

class PacketViewHolder extends RecyclerView.ViewHolder {

    final PacketAdapter adapter;
    TextView escortNameText;
    TextView distanceText;
    TextView goodsCountText;
    ImageView cancelButton;
    TextView agencyFundText;
    TextView feeText;
    Button grabButton;
    LinearLayout routeContainer;
    TextView routeText;

    public PacketViewHolder(PacketAdapter adapter,View itemView) {
        super(itemView);
        this.adapter = adapter;
        // item_packet must contain every id looked up here, since the two button views are used
        // straight away below.
        routeContainer = (LinearLayout) itemView.findViewById(R.id.route_container);
        routeText = (TextView) itemView.findViewById(R.id.route_text);
        escortNameText = (TextView) itemView.findViewById(R.id.escort_name_text);
        distanceText = (TextView) itemView.findViewById(R.id.distance_text);
        goodsCountText = (TextView) itemView.findViewById(R.id.goods_count_text);
        cancelButton = (ImageView) itemView.findViewById(R.id.cancel_button);
        agencyFundText = (TextView) itemView.findViewById(R.id.agency_fund_text);
        feeText = (TextView) itemView.findViewById(R.id.fee_text);
        grabButton = (Button) itemView.findViewById(R.id.grab_button);

        cancelButton.setOnClickListener(new CancelOrderListener(this,adapter));
        grabButton.setOnClickListener(new GrabOrderListener(this,adapter));
    }
}
