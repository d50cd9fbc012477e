/*
 * Tests of HomeFragment inside MainActivity: the list of open packets with distances and spoken
 * alerts, the notice flipper with its promotion entry, the grab and cancel buttons, paging,
 * broadcast reloads and the 30-second timer. openHome signs in, sets a location in city "010",
 * builds the activity and waits for the expected number of packets. It then lays out the decor
 * view at a height of 1920 so that row() finds bound rows.
 */
package com.ellerio.sdks.profile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.os.Looper;
import android.speech.tts.TextToSpeech;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.ViewFlipper;

import com.ellerio.sdks.R;
import com.ellerio.sdks.ServerTestBase;
import com.ellerio.sdks.activity.BaseWebViewActivity;
import com.ellerio.sdks.activity.MainActivity;
import com.ellerio.sdks.activity.OrderDetailActivity;
import com.ellerio.sdks.activity.RechargeActivity;
import com.ellerio.sdks.entity.bean.Packet;
import com.ellerio.sdks.server.StandInServer;
import com.ellerio.sdks.util.DateFormats;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowTextToSpeech;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Date;

public class HomeFragmentTest extends ServerTestBase {

    /**
     * The controller is kept so a test can recreate the activity; main must be read again after a
     * recreate.
     */
    private ActivityController<MainActivity> screen;
    private MainActivity main;

    private HomeFragment openHome(int expectedPackets) {
        signIn();
        locate(39.9042, 116.4074, "010");
        screen = Robolectric.buildActivity(MainActivity.class).setup();
        main = screen.get();
        HomeFragment home = (HomeFragment) main.getFragmentManager().findFragmentByTag("home");
        waitFor(() -> home.packets.size() == expectedPackets);
        View root = main.getWindow().getDecorView();
        layOut(root, 1920);
        return home;
    }

    /**
     * The packet id is looked up in home.packets, and the row bound at that adapter position is
     * returned. A missing id raises an AssertionError; a position that is not laid out has no view
     * holder and throws a NullPointerException.
     */
    private View row(HomeFragment home, long packetId) {
        for (int i = 0; i < home.packets.size(); i++) {
            if (home.packets.get(i).getId() == packetId) {
                return home.recyclerView.findViewHolderForAdapterPosition(i).itemView;
            }
        }
        throw new AssertionError("no row for " + packetId);
    }

    /**
     * Each added packet is open in city "010" with id 2000 + i, number "NEW" + i and dispatchTime
     * i. For example, count 4 adds ids 2000 to 2003.
     */
    private void addOpenPackets(int count) {
        change(() -> {
            for (int i = 0; i < count; i++) {
                StandInServer.Packet packet = new StandInServer.Packet();
                packet.id = 2000 + i;
                packet.no = "NEW" + i;
                packet.cityCode = "010";
                packet.dispatchTime = i;
                server.packets.add(packet);
            }
        });
    }

    @Test
    public void listsTheCitysOpenPacketsWithDistanceAndSpeaksANewFirstOne() {
        // All three packets belong to city "010" and carry a distance. Once onInit reports
        // success, exactly one text is spoken.
        HomeFragment home = openHome(3);
        for (Packet packet : home.packets) {
            assertEquals("010", packet.getCityCode());
            assertNotNull(packet.getDistance());
        }
        assertEquals(View.VISIBLE, home.recyclerView.getVisibility());
        TextToSpeech tts = ShadowTextToSpeech.getLastTextToSpeechInstance();
        ShadowTextToSpeech speech = Shadow.extract(tts);
        speech.getOnInitListener().onInit(TextToSpeech.SUCCESS); // the device's speech engine is ready
        waitFor(() -> speech.getSpokenTextList().size() == 1);

        // a reload with the same first packet is not spoken again
        home.onRefresh();
        // The refresh reloads page 1 with the same first packet. After another second of looper
        // time, the spoken count is still 1.
        waitFor(() -> !home.refreshLayout.isRefreshing() && home.page == 1);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(1, speech.getSpokenTextList().size());
    }

    @Test
    public void noticesAndThePromotionFlipAndANoticeWithAUrlOpensIt() {
        HomeFragment home = openHome(3);
        ViewFlipper flipper = main.findViewById(R.id.home_notice_flipper);
        // The flipper holds one view per server notice plus one for the promotion. withUrl ends at
        // the last notice that has a url, and clicking that view opens the about page.
        waitFor(() -> flipper.getChildCount() == server.notices.size() + 1);
        assertTrue(flipper.isFlipping());

        int withUrl = -1;
        for (int i = 0; i < home.notices.size(); i++) {
            if (home.notices.get(i).getUrl() != null) withUrl = i;
        }
        flipper.getChildAt(withUrl).performClick();
        Intent web = shadowOf(main).getNextStartedActivity();
        assertEquals(BaseWebViewActivity.class.getName(), web.getComponent().getClassName());
        assertEquals(server.host + "/delivery_h5/about.html", web.getStringExtra("url"));
    }

    @Test
    public void thePromotionShowsOnlyInsideItsWindow() {
        // The promotion window starts one hour (3 600 000 ms) from now and ends two hours from
        // now. The current time falls outside it, so notices match the server's list exactly.
        long now = System.currentTimeMillis();
        change(() -> {
            server.promotion.activityType = 2;
            server.promotion.activityStart = DateFormats.secondFormat.format(new Date(now + 3600000));
            server.promotion.activityEnd = DateFormats.secondFormat.format(new Date(now + 7200000));
        });
        HomeFragment home = openHome(3);
        waitFor(() -> home.notices.size() == server.notices.size());

        // Moving the start to one hour ago puts now inside the window. After a refresh, one more
        // notice appears, and its title contains the promotion amount.
        change(() -> server.promotion.activityStart = DateFormats.secondFormat.format(new Date(now - 3600000)));
        home.onRefresh();
        waitFor(() -> home.notices.size() == server.notices.size() + 1);
        assertTrue(home.notices.get(home.notices.size() - 1).getTitle().contains(String.valueOf(server.promotion.amount)));
    }

    @Test
    public void grabOpensTheOrderAndRefreshesTheOrderLists() {
        HomeFragment home = openHome(3);
        row(home, 1001).findViewById(R.id.grab_button).performClick();
        Intent[] detail = new Intent[1];
        waitFor(() -> (detail[0] = shadowOf(main).getNextStartedActivity()) != null);
        assertEquals(OrderDetailActivity.class.getName(), detail[0].getComponent().getClassName());
        assertEquals(1001, detail[0].getLongExtra("id", 0));
        assertEquals(1, server.packet(1001).state);
        assertEquals("UPDATE_ACTION", lastBroadcast());
        waitFor(() -> home.packets.size() == 2);
    }

    @Test
    public void grabWithTooLittleBalanceAsksToRecharge() {
        HomeFragment home = openHome(3);
        row(home, 1003).findViewById(R.id.grab_button).performClick();
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog && ShadowDialog.getLatestDialog().isShowing());
        assertEquals(0, server.packet(1003).state);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(RechargeActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());

        // after a rotation the prompt comes up on the new screen
        screen.recreate();
        main = screen.get();
        layOut(main.getWindow().getDecorView(), 1920);
        row(home, 1003).findViewById(R.id.grab_button).performClick();
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog && ShadowDialog.getLatestDialog().isShowing());
        Context owner = ShadowDialog.getLatestDialog().getContext();
        while (!(owner instanceof Activity)) owner = ((ContextWrapper) owner).getBaseContext();
        assertSame(main, owner);
    }

    @Test
    public void cancelRejectsTheOfferAndRemovesItsRow() {
        HomeFragment home = openHome(3);
        row(home, 1002).findViewById(R.id.cancel_button).performClick();
        assertEquals(2, home.packets.size());
        waitFor(() -> server.user(MOBILE).rejected.contains(1002L));
        home.onRefresh();
        waitFor(() -> home.page == 1);
        assertEquals(2, home.packets.size());
    }

    @Test
    public void scrollingToTheEndLoadsTheNextPage() {
        addOpenPackets(4);
        HomeFragment home = openHome(5);
        // a row reused for a packet without coordinates shows no distance
        PacketViewHolder reused = (PacketViewHolder) home.adapter.onCreateViewHolder(home.recyclerView, 0);
        // without is the first packet with no distance. The holder is bound first to a different
        // packet, then to that one, so its distance text must be cleared to "" rather than keep
        // the earlier value.
        int without = 0;
        while (home.packets.get(without).getDistance() != null) without++;
        home.adapter.onBindViewHolder(reused, without == 0 ? 1 : 0);
        home.adapter.onBindViewHolder(reused, without);
        assertEquals("", reused.distanceText.getText().toString());

        scrollToTheEnd(home.recyclerView);
        waitFor(() -> home.packets.size() == 7);
        assertEquals(2, home.page);
    }

    @Test
    public void theEmptiedListTakesAPullAndPushesAndTheThirtySecondTimerReload() {
        HomeFragment home = openHome(3);
        waitFor(() -> home.notices.size() == server.notices.size() + 1);
        // every open packet taken elsewhere: the emptied list still takes a pull
        List<StandInServer.Packet> open = new ArrayList<StandInServer.Packet>(server.packets);
        change(() -> server.packets.clear());
        home.onRefresh();
        waitFor(() -> home.packets.isEmpty());
        // The view is laid out again after the list empties, so the pull can reach the refresh
        // layout, which must then be refreshing.
        layOut(main.getWindow().getDecorView(), 1920);
        pull(home.getView());
        assertTrue(home.refreshLayout.isRefreshing());
        // The packets are restored and one more is added, making 4, and the grab-list broadcast
        // reloads them.
        change(() -> server.packets.addAll(open));
        addOpenPackets(1);
        app.sendBroadcast(new Intent("UPDATE_GRAB_LIST_ACTION"));
        waitFor(() -> home.packets.size() == 4);

        StandInServer.Notice notice = new StandInServer.Notice();
        notice.title = "New notice";
        change(() -> server.notices.add(notice));
        app.sendBroadcast(new Intent("UPDATE_NOTICE_LIST_ACTION"));
        waitFor(() -> home.notices.size() == server.notices.size() + 1);

        // Two more packets make 6 open packets. After 30 seconds of looper time the list reloads
        // to a first page of 5.
        addOpenPackets(2);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(30));
        waitFor(() -> home.packets.size() == 5);
    }
}
