package com.ellerio.sdks.profile;

import android.support.v4.view.ViewPager;
import android.view.View;

/**
 * Fades a page out as it slides away from the middle.
 */
class PagerTransformer implements ViewPager.PageTransformer {

    final PagerFragment fragment;

    PagerTransformer(PagerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void transformPage(View page, float position) {
        page.setAlpha(1 - Math.min(1f, Math.abs(position)));
    }
}
