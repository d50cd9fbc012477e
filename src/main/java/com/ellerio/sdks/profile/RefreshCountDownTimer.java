/*
 * Schedules the automatic list reload. When the 30-second count ends, it resets HomeFragment to
 * page 0, stops any speech in progress, reloads the list and starts itself again. The cycle
 * repeats until onDestroy cancels the timer.
 */
package com.ellerio.sdks.profile;

import android.os.CountDownTimer;

import com.ellerio.sdks.speech.SpeechHelper;

class RefreshCountDownTimer extends CountDownTimer {

    final HomeFragment fragment;

    public RefreshCountDownTimer(HomeFragment fragment, long millisInFuture, long countDownInterval) {

        super(millisInFuture, countDownInterval);
        this.fragment = fragment;
    }

    @Override
    public void onFinish() {

        fragment.page = 0;
        SpeechHelper.getInstance(fragment.getActivity()).cancel();
        fragment.refreshPackets();
        fragment.countDownTimer.start();
    }

    @Override
    public void onTick(long millisUntilFinished) {

    }
}
