/*
 * Refreshes the page of a PagerFragment that is currently showing whenever an "UPDATE_ACTION"
 * broadcast arrives, by resetting that page and loading its data again.
 */
package com.ellerio.sdks.profile;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class PagerUpdateReceiver extends BroadcastReceiver {

    final PagerFragment fragment;

    PagerUpdateReceiver(PagerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // A null intent or a null action is ignored, and only "UPDATE_ACTION" starts a refresh.
        if (intent != null) {
            String action = intent.getAction();
            if (action == null) {
                return;
            }
            if (action.equals("UPDATE_ACTION")) {
                // The pager's current index picks the page: 0 to 3 map to first to fourth, and any
                // other index does nothing. Example: with the third page showing, index 2 resets
                // and reloads thirdPageView.
                switch (fragment.viewPager.getCurrentItem()) {
                    case 0:
                        fragment.firstPageView.resetPage();
                        fragment.firstPageView.loadData();
                        break;
                    case 1:
                        fragment.secondPageView.resetPage();
                        fragment.secondPageView.loadData();
                        break;
                    case 2:
                        fragment.thirdPageView.resetPage();
                        fragment.thirdPageView.loadData();
                        break;
                    case 3:
                        fragment.fourthPageView.resetPage();
                        fragment.fourthPageView.loadData();
                        break;
                }
            }
        }
    }

}
