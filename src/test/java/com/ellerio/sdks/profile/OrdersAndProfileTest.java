/*
 * Tests of MainActivity's order tab, a PagerFragment whose pages list the driver's packets by
 * state, and of its profile tab, UserInfoFragment. openTab builds the activity, clicks a tab,
 * idles the looper and lays out the window at a height of 1920. openProfile also signs in and
 * waits until the user's mobile is shown. The tests then drive rows, switches, dialogs and
 * activity results, and check the intents started from main, the stored preferences and the
 * server's records.
 */
package com.ellerio.sdks.profile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.ellerio.sdks.R;
import com.ellerio.sdks.ServerTestBase;
import com.ellerio.sdks.activity.AccountCenterActivity;
import com.ellerio.sdks.activity.CertificateActivity;
import com.ellerio.sdks.activity.FeedbackActivity;
import com.ellerio.sdks.activity.HelpCenterActivity;
import com.ellerio.sdks.activity.LoadingActivity;
import com.ellerio.sdks.activity.MainActivity;
import com.ellerio.sdks.activity.MessageCenterActivity;
import com.ellerio.sdks.activity.ModifyPasswordActivity;
import com.ellerio.sdks.activity.OrderDetailActivity;
import com.ellerio.sdks.activity.TrainingDetailsActivity;
import com.ellerio.sdks.request.ApiRequest;
import com.ellerio.sdks.request.RequestFactory;
import com.ellerio.sdks.server.StandInServer;
import com.ellerio.sdks.util.PrefsHelper;
import com.tencent.android.tpush.XGPushConfig;
import com.tencent.android.tpush.XGPushManager;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class OrdersAndProfileTest extends ServerTestBase {

    private MainActivity main;

    /**
     * openTab does not sign in; each caller signs in first where it needs to.
     */
    private void openTab(int tab) {
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(tab).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        View root = main.getWindow().getDecorView();
        layOut(root, 1920);
    }

    /** The profile tab, once the user's info has arrived. */
    private UserInfoFragment openProfile() {
        signIn();
        openTab(R.id.profile_tab);
        // The profile fragment is registered under the empty tag "".
        UserInfoFragment profile = (UserInfoFragment) main.getFragmentManager().findFragmentByTag("");
        waitFor(() -> MOBILE.equals(profile.mobileText.getText().toString()));
        return profile;
    }

    private static RecyclerView list(View page) {
        return page.findViewById(R.id.recycler_view);
    }

    /**
     * Each call takes the next started activity off the queue, so repeated calls see successive
     * starts.
     */
    private String started() {
        Intent intent = shadowOf(main).getNextStartedActivity();
        return intent == null ? null : intent.getComponent().getClassName();
    }

    @Test
    public void orderPagesListTheDriversPacketsByStateAndARowOpensTheOrder() {
        signIn();
        call(RequestFactory.grabPacket(app, 1001));
        openTab(R.id.order_tab);
        PagerFragment orders = (PagerFragment) main.getFragmentManager().findFragmentByTag("order");
        waitFor(() -> list(orders.firstPageView).getAdapter().getItemCount() == 1);
        assertEquals(0, list(orders.secondPageView).getAdapter().getItemCount());

        layOut(list(orders.firstPageView), 1920);
        list(orders.firstPageView).getChildAt(0).performClick();
        Intent detail = shadowOf(main).getNextStartedActivity();
        assertEquals(OrderDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(1001, detail.getLongExtra("id", 0));

        // picked up elsewhere: the broadcast reloads the page on show, which empties
        call(RequestFactory.fetchPacket(app, "SD20240001", "1001"));
        app.sendBroadcast(new Intent("UPDATE_ACTION"));
        waitFor(() -> list(orders.firstPageView).getAdapter().getItemCount() == 0);
        assertEquals(View.VISIBLE, orders.firstPageView.findViewById(R.id.ll_empty).getVisibility());
        pull(orders.firstPageView);
        assertTrue(((SwipeRefreshLayout) orders.firstPageView.findViewById(R.id.refresh_layout)).isRefreshing());
        orders.viewPager.setCurrentItem(1);
        waitFor(() -> list(orders.secondPageView).getAdapter().getItemCount() == 1);
    }

    @Test
    public void anOrderPageLoadsItsNextPageAtTheEnd() {
        signIn();
        change(() -> {
            for (int i = 0; i < 12; i++) {
                StandInServer.Packet packet = new StandInServer.Packet();
                packet.id = 3000 + i;
                packet.userID = server.user(MOBILE).id;
                packet.state = 1;
                packet.grabTime = i;
                server.packets.add(packet);
            }
        });
        openTab(R.id.order_tab);
        PagerFragment orders = (PagerFragment) main.getFragmentManager().findFragmentByTag("order");
        RecyclerView first = list(orders.firstPageView);
        waitFor(() -> first.getAdapter().getItemCount() == 10);
        layOut(first, 300);
        scrollToTheEnd(first);
        waitFor(() -> first.getAdapter().getItemCount() == 12);

        // a pull-to-refresh overtakes a next page still on its way: the late page is dropped
        ApiRequest late = call(RequestFactory.getPacketsByState(app, "0", 1, 10));
        orders.firstPageView.onRefresh();
        orders.firstPageView.handleEvent(late);
        waitFor(() -> first.getAdapter().getItemCount() == 10);
    }

    @Test
    public void profileShowsTheUserAndReloadsOnUpdate() {
        UserInfoFragment profile = openProfile();
        assertEquals(server.user(MOBILE).escortName, profile.escortNameText.getText().toString());

        change(() -> server.user(MOBILE).escortName = "East station");
        app.sendBroadcast(new Intent("UPDATE_USER_INFO"));
        waitFor(() -> "East station".equals(profile.escortNameText.getText().toString()));
    }

    @Test
    public void theMessageSwitchUnregistersAndRegistersPush() {
        XGPushManager.registerPush(app);
        UserInfoFragment profile = openProfile();
        assertTrue(profile.messageSwitch.isChecked());

        profile.messageSwitch.setChecked(false);
        assertNull(XGPushConfig.getToken(app));
        assertTrue(PrefsHelper.loadBoolean(app, "DB_USER", "USER_NOT_MESSAGE"));
        profile.messageSwitch.setChecked(true);
        assertTrue(XGPushConfig.getToken(app) != null);
        assertFalse(PrefsHelper.loadBoolean(app, "DB_USER", "USER_NOT_MESSAGE"));
    }

    @Test
    public void eachProfileRowOpensItsScreen() {
        openProfile();
        int[] rows = {R.id.header_image_layout, R.id.msg_layout, R.id.modify_pwd_layout, R.id.suggest_layout, R.id.help_center_layout};
        Class<?>[] screens = {AccountCenterActivity.class, MessageCenterActivity.class, ModifyPasswordActivity.class,
                FeedbackActivity.class, HelpCenterActivity.class};
        for (int i = 0; i < rows.length; i++) {
            main.findViewById(rows[i]).performClick();
            assertEquals(screens[i].getName(), started());
        }
    }

    @Test
    public void certificationOpensTheScreenForTheUsersState() {
        UserInfoFragment profile = openProfile();
        int[] states = {2, 3, 0, 4};
        Class<?>[] screens = {TrainingDetailsActivity.class, TrainingDetailsActivity.class, CertificateActivity.class, CertificateActivity.class};
        for (int i = 0; i < states.length; i++) {
            int next = states[i];
            change(() -> server.user(MOBILE).state = next);
            profile.loadUserInfo();
            String state = String.valueOf(states[i]);
            waitFor(() -> state.equals(PrefsHelper.loadString(app, "DB_USER", "USER_STATE")));
            profile.trainingText.performClick();
            Intent intent = shadowOf(main).getNextStartedActivity();
            assertEquals(screens[i].getName(), intent.getComponent().getClassName());
            assertEquals(states[i] == 3, intent.getBooleanExtra("istraining", false));
        }
    }

    @Test
    public void aPictureFromTheAlbumIsCroppedAndUploadedAsTheFace() {
        UserInfoFragment profile = openProfile();
        profile.avatarImage.performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.share_photo).performClick();
        ShadowActivity.IntentForResult pick = shadowOf(main).getNextStartedActivityForResult();
        assertEquals("android.intent.action.PICK", pick.intent.getAction());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());

        // Request code 1 with a content URI starts a CROP. Request code 3 with a 24 by 24 bitmap
        // in "data" uploads it, so the server holds a face for the user's id and the default
        // avatar icon becomes GONE.
        profile.onActivityResult(1, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://media/external/images/1")));
        assertEquals("com.android.camera.action.CROP", shadowOf(main).getNextStartedActivityForResult().intent.getAction());
        profile.onActivityResult(3, Activity.RESULT_OK, new Intent().putExtra("data", Bitmap.createBitmap(24, 24, Bitmap.Config.ARGB_8888)));
        waitFor(() -> server.faces.containsKey(server.user(MOBILE).id) && !ShadowDialog.getLatestDialog().isShowing());
        assertNotEquals(main.getString(R.string.messages_error_common), ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, profile.defaultAvatarIcon.getVisibility());
    }

    @Test
    public void signOutAfterConfirmClearsTheUserAndReturnsToTheLauncher() {
        openProfile();
        main.findViewById(R.id.logout_layout).performClick();
        AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
        confirm.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(PrefsHelper.loadString(app, "DB_USER", "USER_MOBILE"));
        waitFor(() -> main.isFinishing());
        assertEquals(LoadingActivity.class.getName(), started());
        assertNull(server.user(MOBILE).session);
    }
}
