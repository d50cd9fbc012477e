/*
 * Shows a full-width sheet anchored to the bottom of the screen, built from layout_share, that
 * slides in with ShareAnimStyle. The photo, camera and cancel options all share one click listener
 * from the caller, which must tell them apart by view id and dismiss the dialog itself.
 */
package com.ellerio.sdks.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import com.ellerio.sdks.R;

public class BottomMenuDialog extends Dialog {

    private View.OnClickListener clickListener;
    Context context;

    public BottomMenuDialog(Context context, int theme, View.OnClickListener clickListener) {
        super(context, theme);
        this.context = context;
        this.clickListener = clickListener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Window window = getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setWindowAnimations(R.style.ShareAnimStyle);
        setContentView(R.layout.layout_share);
        // Called after setContentView, so the sheet spans the screen width while its height wraps
        // the inflated layout.
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        ((TextView) window.findViewById(R.id.share_photo)).setOnClickListener(clickListener);
        ((TextView) window.findViewById(R.id.share_camera)).setOnClickListener(clickListener);
        ((TextView) window.findViewById(R.id.share_cancel)).setOnClickListener(clickListener);
    }
}
