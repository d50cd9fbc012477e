/*
 * A framework date picker whose stop step does nothing. The month argument is zero-based, as in
 * DatePickerDialog, so 0 means January.
 */
package com.ellerio.sdks.view;

import android.app.DatePickerDialog;
import android.content.Context;

public class SafeDatePickerDialog extends DatePickerDialog {

    public SafeDatePickerDialog(Context context, OnDateSetListener callBack, int year, int monthOfYear, int dayOfMonth) {
        super(context, callBack, year, monthOfYear, dayOfMonth);
    }

    @Override
    protected void onStop() {
        // Deliberately does not call super.onStop()
    }
}
