/*
 * Countdown for the security-code button on FindPwdActivity. While it runs, each tick locks the
 * button and the mobile input and shows the remaining seconds. onFinish restores the button text,
 * color and clickability.
 */
package com.ellerio.sdks.activity;

import android.os.CountDownTimer;

import com.ellerio.sdks.R;

class FindPwdCountDownTimer extends CountDownTimer {
    final FindPwdActivity activity;

    public FindPwdCountDownTimer(FindPwdActivity activity, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.activity = activity;
    }

    @Override
    public void onFinish() {
        // Unlocking the mobile input again lets the user change the number before requesting
        // another code.
        activity.getCodeButton.setText(R.string.get_security_code);
        activity.getCodeButton.setClickable(true);
        activity.mobileInput.setEnabled(true);
        activity.getCodeButton.setTextColor(activity.getResources().getColor(R.color.colorAccent));
    }

    @Override
    public void onTick(long millisUntilFinished) {
        // Locking is repeated on every tick, so the button cannot be clicked for the whole
        // countdown.
        activity.getCodeButton.setClickable(false);
        activity.mobileInput.setEnabled(false);
        // Seconds below ten are zero-padded, e.g. 7500 ms gives 7 and shows "07" plus the second
        // suffix, while 45000 ms shows "45".
        if (millisUntilFinished / 1000 < 10) {
            activity.getCodeButton.setText("0" + millisUntilFinished / 1000 + activity.getString(R.string.second));
        } else {
            activity.getCodeButton.setText(millisUntilFinished / 1000 + activity.getString(R.string.second));
        }
        activity.getCodeButton.setTextColor(activity.getResources().getColor(R.color.light_gray));
    }

}
