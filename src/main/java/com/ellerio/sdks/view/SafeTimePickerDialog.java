/*
 * A framework time picker whose stop step does nothing. It takes hour, minute and a flag choosing
 * between the 24-hour and AM/PM display.
 */
package com.ellerio.sdks.view;

import android.app.TimePickerDialog;
import android.content.Context;

public class SafeTimePickerDialog extends TimePickerDialog {

    public SafeTimePickerDialog(Context context, OnTimeSetListener callBack, int hourOfDay, int minute, boolean is24HourView) {
        super(context, callBack, hourOfDay, minute, is24HourView);
    }

    @Override
    protected void onStop() {
        // Deliberately does not call super.onStop()
    }
}
