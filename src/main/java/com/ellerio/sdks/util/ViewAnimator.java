package com.ellerio.sdks.util;

import android.animation.Animator;
import android.annotation.TargetApi;
import android.os.Build;
import android.view.View;
import android.view.ViewAnimationUtils;

public class ViewAnimator {
    /**
     * Circular reveal exists only from Lollipop on. On older versions nothing happens and the
     * view's visibility is left unchanged.
     */
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public static void revealView(View myView) {
        // get the center for the clipping circle
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {

            // Width and height read as 0 if the view has not been laid out yet.
            if (null != myView) {
                int cx = (myView.getWidth() / 2);
                int cy = (myView.getHeight() / 2);

                // get the final radius for the clipping circle
                float finalRadius = Math.max(myView.getWidth(), myView.getHeight());

                // create the animator for this view (the start radius is zero)
                Animator anim =
                        ViewAnimationUtils.createCircularReveal(myView, 0, cy, 0, finalRadius);

                // make the view visible and start the animation
                anim.setDuration(3000);
                // The view is made visible before start, so the reveal shows from its first frame.
                myView.setVisibility(View.VISIBLE);
                anim.start();
            }

        }
    }
}
