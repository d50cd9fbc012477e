/*
 * Plays the logo reveal animation on the first global layout after HomeFragment resumes. onResume
 * sets firstLayout back to true, and this listener clears it so later layout passes do nothing.
 */
package com.ellerio.sdks.profile;

import android.view.ViewTreeObserver;

import com.ellerio.sdks.util.ViewAnimator;

class GlobalLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {

    final HomeFragment fragment;

    GlobalLayoutListener(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onGlobalLayout() {

        if (fragment.firstLayout) {
            ViewAnimator.revealView(fragment.logoImage);
        }
        fragment.firstLayout = false;
    }
}
