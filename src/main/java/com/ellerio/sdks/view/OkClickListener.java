/*
 * Passes a dialog's positive-button click to ConfirmCallback.onConfirm, ignoring which dialog and
 * button sent it.
 */
package com.ellerio.sdks.view;

import android.content.DialogInterface;

import com.ellerio.sdks.callback.ConfirmCallback;

final class OkClickListener implements DialogInterface.OnClickListener {

    final ConfirmCallback callback;

    OkClickListener(ConfirmCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        callback.onConfirm();
    }
}
