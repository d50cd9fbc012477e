/*
 * Swallows the back key for LoadingDialog: onKey returns true for back events whose repeat count
 * is 0, so back presses cannot cancel the dialog.
 */
package com.ellerio.sdks.view;

import android.content.DialogInterface;
import android.view.KeyEvent;

class BackKeyListener implements DialogInterface.OnKeyListener {
    final LoadingDialog dialog;

    BackKeyListener(LoadingDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        boolean backup = false;
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            backup = true;
        }
        return backup;
    }
}
