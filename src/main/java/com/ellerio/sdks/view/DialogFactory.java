package com.ellerio.sdks.view;

import android.content.Context;
import android.support.v7.app.o;
import android.support.v7.app.p;

import com.ellerio.sdks.R;
import com.ellerio.sdks.callback.ConfirmCallback;

public class DialogFactory {

    /**
     * The confirm-labelled button calls callback.onConfirm() and the cancel-labelled one calls
     * callback.onCancel().
     */
    public static o buildConfirmDialog(Context context, String content, final ConfirmCallback callback) {
        p builder = new p(context);
        builder.a(content);
        builder.a(context.getString(R.string.confirm),
                new OkClickListener(callback)).b(context.getString(R.string.cancel), new CancelClickListener(callback));
        return builder.b();
    }
}
