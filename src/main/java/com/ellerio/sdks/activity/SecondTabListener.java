/*
 * Tab listener that reports selection of the second tab to MainActivity's pageFragment as index 1.
 */
package com.ellerio.sdks.activity;

class SecondTabListener implements android.support.v7.app.ActionBar.TabListener {
    final MainActivity activity;

    SecondTabListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTabSelected(android.support.v7.app.ActionBar.Tab tab, android.support.v4.app.FragmentTransaction ft) {
        // Selection is ignored while pageFragment is still null.
        if (activity.pageFragment != null) {
            activity.pageFragment.onIndexSelected(1);
        }
    }

    /**
     * Unselect and reselect need no action because only selection changes the page.
     */
    @Override
    public void onTabUnselected(android.support.v7.app.ActionBar.Tab tab, android.support.v4.app.FragmentTransaction ft) {

    }

    @Override
    public void onTabReselected(android.support.v7.app.ActionBar.Tab tab, android.support.v4.app.FragmentTransaction ft) {

    }
}
