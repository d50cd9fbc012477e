/*
 * A progress dialog with the LoadingDialog style that the user cannot dismiss: outside touches are
 * ignored and BackKeyListener swallows the back key, so callers must call dismiss() themselves.
 */
package com.ellerio.sdks.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;

import com.ellerio.sdks.R;

public class LoadingDialog extends Dialog {

    public LoadingDialog(Context context) {
        super(context, R.style.LoadingDialog);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_progress_dialog);

        setCanceledOnTouchOutside(false);
        setOnKeyListener(new BackKeyListener(this));
    }
}
