/*
 * A TextView that counts down once per second and shows the time as HH:MM:SS. setTimes loads the
 * starting values, and start begins the loop. Each run removes one second, redraws and posts
 * itself again until the count passes zero or stop is called.
 */
package com.ellerio.sdks.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.TextView;

import com.ellerio.sdks.R;

public class TimeTextView extends TextView implements Runnable {

    private long hours;
    private long minutes;
    private long seconds;
    /**
     * Keeps the array exactly as given. The countdown works on separate fields, so getTimes still
     * returns the starting values.
     */
    private long[] times;
    private boolean running = false;

    Paint paint;

    public TimeTextView(Context context) {
        super(context);
    }

    public TimeTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint = new Paint();
        initAttributes(context, attrs);
    }

    public TimeTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        paint = new Paint();
        initAttributes(context, attrs);
    }

    private void initAttributes(Context context, AttributeSet attrs) {
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.TimeTextView);
        typedArray.recycle();
    }

    /**
     * Removes one second with borrow, e.g. 01:00:00 becomes 00:59:59. Stepping past 00:00:00 stays
     * at 00:00:00 and stops the loop.
     */
    private void tick() {
        seconds--;
        if (seconds < 0) {
            minutes--;
            seconds = 59;

            if (minutes < 0) {
                minutes = 59;
                hours--;

                if (hours < 0) {
                    hours = minutes = seconds = 0;
                    running = false;
                }
            }
        }
    }

    //开始倒计时
    public void start() {
        // Clears any pending run first, so repeated start calls never leave two loops ticking.
        removeCallbacks(this);
        running = true;
        run();
    }

    //终止倒计时
    public void stop() {
        removeCallbacks(this);
        running = false;
    }

    public long[] getTimes() {
        return times;
    }

    @Override
    public void run() {
        if (!running) {
            return;
        }

        // The tick comes before the display, so start after setTimes({1,0,0}) first shows
        // 00:59:59.
        tick();

        String localString = "";

        // Values below 10 get a leading zero; larger hours print all their digits, e.g. 120:00:00.
        if (hours < 10) {
            localString = localString + "0" + this.hours;
        } else {
            localString = localString + this.hours;
        }

        localString = localString + ":";
        if (this.minutes < 10) {
            localString = localString + "0" + this.minutes;
        } else {
            localString = localString + this.minutes;
        }

        localString = localString + ":";
        if (this.seconds < 10) {
            localString = localString + "0" + this.seconds;
        } else {
            localString = localString + this.seconds;
        }

        setText(localString);
        // Reposts even on the step that stops the count; that later run returns at once because
        // running is false.
        postDelayed(this, 1000);
    }

    /**
     * Needs at least three entries, read as hours, minutes and seconds. It neither starts the
     * countdown nor redraws the view.
     */
    public void setTimes(long[] times) {
        this.times = times;

        hours = times[0];
        minutes = times[1];
        seconds = times[2];
    }
}
