/*
 * Builds, without showing, a confirm dialog whose two buttons call onConfirm or onCancel on one
 * callback. Either button also dismisses the dialog, but cancelling by back or by an outside touch
 * calls neither method.
 */
package com.ellerio.sdks.view;

import android.content.Context;
import android.support.v7.app.AlertDialog;

import com.ellerio.sdks.R;
import com.ellerio.sdks.callback.ConfirmCallback;

public class DialogFactory {

    public static AlertDialog buildConfirmDialog(Context context, String content, final ConfirmCallback callback) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setMessage(content);
        builder.setPositiveButton(context.getString(R.string.confirm),
                new OkClickListener(callback)).setNegativeButton(context.getString(R.string.cancel), new CancelClickListener(callback));
        return builder.create();
    }
}
