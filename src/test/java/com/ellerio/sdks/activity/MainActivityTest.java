/*
 * Tests the main screen: tab switching, rotation, the order pager, the update download, the GPS
 * prompt, location reporting and leaving with back. open builds the activity and idles the main
 * looper so work posted during setup has run. shown finds whichever tagged fragment is visible.
 * Tests that touch the server sign in first and wait on its state with waitFor; server edits go
 * through change so its threads see them.
 */
package com.ellerio.sdks.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.os.Looper;
import android.provider.Settings;
import android.support.v4.view.ViewPager;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AlertDialog;
import android.view.KeyEvent;

import com.ellerio.sdks.R;
import com.ellerio.sdks.ServerTestBase;
import com.ellerio.sdks.config.ApiPaths;
import com.ellerio.sdks.profile.HomeFragment;
import com.ellerio.sdks.profile.PagerFragment;
import com.ellerio.sdks.profile.UserInfoFragment;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

public class MainActivityTest extends ServerTestBase {

    private MainActivity open() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Fragment transactions and other work posted during setup run only when the looper idles.
        shadowOf(Looper.getMainLooper()).idle();
        return main;
    }

    private Fragment shown(MainActivity main) {
        // Returns the first visible fragment among those tags, or null if none is visible.
        for (String tag : new String[]{"home", "order", ""}) {
            Fragment fragment = main.getFragmentManager().findFragmentByTag(tag);
            if (fragment != null && fragment.isVisible()) {
                return fragment;
            }
        }
        return null;
    }

    @Test
    public void tabsSwitchFragmentsAndIcons() {
        signIn();
        MainActivity main = open();
        assertTrue(shown(main) instanceof HomeFragment);

        main.orderTab.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(shown(main) instanceof PagerFragment);
        // The order tab switches the action bar to tab navigation with four tabs, and the profile
        // tab below removes them again.
        assertEquals(ActionBar.NAVIGATION_MODE_TABS, main.actionBar.getNavigationMode());
        assertEquals(4, main.actionBar.getTabCount());
        // The order label's color follows its tab: the selected color here, the unselected one
        // once another tab is chosen.
        assertEquals(main.getResources().getColor(R.color.order_tab_textcolor_selected), main.orderLabel.getCurrentTextColor());

        main.profileTab.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(shown(main) instanceof UserInfoFragment);
        assertEquals(0, main.actionBar.getTabCount());
        assertEquals(main.getResources().getColor(R.color.order_tab_textcolor_unselected), main.orderLabel.getCurrentTextColor());

        main.homeTab.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(shown(main) instanceof HomeFragment);
    }

    @Test
    public void rotationsKeepTheTabs() {
        signIn();
        ActivityController<MainActivity> screen = Robolectric.buildActivity(MainActivity.class).setup();
        // only the home tab was ever opened
        screen.recreate();
        screen.get().orderTab.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        screen.recreate();
        assertEquals(4, ((ViewPager) screen.get().findViewById(R.id.package_list)).getAdapter().getCount());
    }

    @Test
    public void orderTabsAndPagerFollowEachOther() {
        signIn();
        MainActivity main = open();
        main.orderTab.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ViewPager pager = main.findViewById(R.id.package_list);

        // Selecting a tab moves the pager, and moving the pager selects the tab and broadcasts
        // UPDATE_ACTION, so each follows the other.
        main.actionBar.getTabAt(2).select();
        assertEquals(2, pager.getCurrentItem());
        pager.setCurrentItem(3);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(3, main.actionBar.getSelectedNavigationIndex());
        assertEquals("UPDATE_ACTION", lastBroadcast());
    }

    @Test
    public void newerVersionOffersTheUpdateAndDownloadsIt() {
        // A server version of 2.0 has to count as newer than the installed one for the update
        // dialog to appear.
        change(() -> server.appVersion.version = "2.0");
        MainActivity main = open();
        waitFor(() -> main.updateDialog != null);
        assertTrue(main.updateDialog.isShowing());

        main.updateDialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Confirming starts the download, and the install intent is started only once it finishes.
        Intent install = waitForStarted(main);
        File apk = new File(ApiPaths.downloadDir + "sdks.apk");
        // The saved file has to match the server's full size, with the progress bar at 100.
        assertEquals(server.downloadSize, apk.length());
        assertEquals(100, main.progressBar.getProgress());
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals(apk.getPath(), install.getData().getPath());
    }

    private static Intent waitForStarted(MainActivity main) {
        final Intent[] started = new Intent[1];
        // getNextStartedActivity removes the intent it returns, so the lambda keeps it as soon as
        // one appears.
        waitFor(() -> (started[0] = shadowOf(main).getNextStartedActivity()) != null);
        return started[0];
    }

    @Test
    public void gpsPromptOpensLocationSettings() {
        // With the GPS provider off, opening the screen shows a prompt, and its positive button
        // opens the location settings.
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).setProviderEnabled(LocationManager.GPS_PROVIDER, false);
        MainActivity main = open();
        AlertDialog prompt = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(prompt.isShowing());
        prompt.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Settings.ACTION_LOCATION_SOURCE_SETTINGS, shadowOf(main).getNextStartedActivity().getAction());
    }

    @Test
    public void aLocationFixIsReportedToTheServer() {
        signIn();
        open();
        // The fix reaches the server through the app's own location report, and cityCode comes
        // from the fix's extras.
        locate(39.95, 116.45, "010");
        // The float is compared against a threshold because the stored longitude need not equal
        // 116.45 exactly.
        waitFor(() -> server.user(MOBILE).longitude > 116.44f);
        assertEquals(39.95f, server.user(MOBILE).latitude, 0.001f);
        assertEquals("010", com.ellerio.sdks.application.SdksApplication.cityCode);
    }

    @Test
    public void twoBackPressesWithinTwoSecondsSignOutAndExit() throws Exception {
        signIn();
        MainActivity main = open();
        KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
        // The first back press only shows the confirm toast and keeps the screen open.
        main.onKeyDown(KeyEvent.KEYCODE_BACK, back);
        assertEquals(main.getString(R.string.exit_app_confirm_message), ShadowToast.getTextOfLatestToast());
        assertFalse(main.isFinishing());

        // A second press right after, well inside two seconds, signs out (the server clears the
        // session) and sends the exit request to the launcher.
        main.onKeyDown(KeyEvent.KEYCODE_BACK, back);
        waitFor(main::isFinishing);
        assertAsksTheRunningLauncherToExit(shadowOf(main).getNextStartedActivity());
        assertNull(server.user(MOBILE).session);
    }
}
