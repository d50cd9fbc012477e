/*
 * Adapts a fixed list of prebuilt views to a ViewPager. Each position's view is added to the
 * container when the page is created and removed when it is destroyed, and the view itself serves
 * as the page key.
 */
package com.ellerio.sdks.profile;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

class ViewListPagerAdapter extends PagerAdapter{

    private List<View> views;

    public ViewListPagerAdapter(List<View> views) {
        // The list is kept by reference, so changes the caller makes to it show up in getCount.
        this.views = views;
    }

    @Override
    public int getCount() {
        return views.size();
    }

    @Override
    public int getItemPosition(Object object) {
        // Keeps the default result, so a data-set change leaves existing pages in place.
        return super.getItemPosition(object);
    }

    @Override
    public Object instantiateItem(View container, int position) {
        ((ViewGroup) container).addView(views.get(position), 0);
        // The view is returned as the page object, which isViewFromObject then matches by
        // identity.
        return views.get(position);
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView(views.get(position));
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return (view == object);
    }

}
