/*
 * Allows pull-to-refresh on OrderDetailActivity only while its scrolled view is at the very top.
 */
package com.ellerio.sdks.activity;

import android.view.MotionEvent;
import android.view.View;

class ScrollTouchListener implements View.OnTouchListener {
    final OrderDetailActivity activity;

    ScrollTouchListener(OrderDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (event.getAction()) {

            case MotionEvent.ACTION_MOVE:
                int scrollY = v.getScrollY();
                int height = activity.scrollView.getChildAt(0).getMeasuredHeight();
                // At scrollY 0 refresh is enabled; any other offset disables it so dragging
                // scrolls the content instead.
                if (scrollY == 0) {
                    activity.refreshLayout.setEnabled(true);
                } else {
                    activity.refreshLayout.setEnabled(false);
                }
                break;

        }
        // Returning false leaves the touch for the view's own scrolling.
        return false;
    }
}
