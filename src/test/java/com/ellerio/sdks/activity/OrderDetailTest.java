/*
 * Robolectric tests of the order-detail screen for packet 1001 after the signed-in driver has
 * grabbed it. The tests cover waybill pickup, completing each good, delaying or rejecting a good,
 * cancelling, dialing and navigation. Every test starts from open, which drives the screen through
 * view clicks and dialog buttons. After each step the test checks the packet and goods records on
 * server, so the steps run in the order the packet moves through its states.
 */
package com.ellerio.sdks.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.speech.tts.TextToSpeech;
import android.support.v7.app.AlertDialog;
import android.widget.ListView;
import android.widget.TextView;

import com.ellerio.sdks.R;
import com.ellerio.sdks.ServerTestBase;
import com.ellerio.sdks.request.RequestFactory;
import com.ellerio.sdks.server.StandInServer;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowTextToSpeech;
import org.robolectric.shadows.ShadowToast;

public class OrderDetailTest extends ServerTestBase {

    /**
     * The grab request is sent before the activity is built, so the screen loads a packet already
     * in state 1. The wait for two children in goodsLayout means the packet has two goods, and the
     * indexes 0 and 1 used by click depend on that.
     */
    private OrderDetailActivity open(long packetId) {
        signIn();
        call(RequestFactory.grabPacket(app, packetId)); // the driver grabs it
        OrderDetailActivity detail = Robolectric.buildActivity(OrderDetailActivity.class,
                new Intent(app, OrderDetailActivity.class).putExtra("id", packetId)).setup().get();
        waitFor(() -> detail.goodsLayout.getChildCount() == 2);
        return detail;
    }

    /**
     * good is the row index in goodsLayout and button is a view id inside that row. The call
     * throws a NullPointerException if the row has not been added yet, so it is only usable after
     * open returns.
     */
    private static void click(OrderDetailActivity detail, int good, int button) {
        detail.goodsLayout.getChildAt(good).findViewById(button).performClick();
    }

    /**
     * This casts to the framework AlertDialog, unlike the support AlertDialog used for the cancel
     * confirmation. Idling the main looper runs the work queued by the click before the test
     * fetches the next dialog.
     */
    private static void clickPositive(Dialog dialog) {
        ((android.app.AlertDialog) dialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void pickUpByWaybillThenDeliveringEveryGoodCompletesThePacket() {
        OrderDetailActivity detail = open(1001);
        assertTrue(detail.packetText.getText().toString().contains("SD20240001"));
        // The escort name is changed on the server; the "UPDATE_ACTIONS" broadcast then makes the
        // screen reload, which shows up as the new name in packetText.
        change(() -> server.packet(1001).escortName = "East station");
        app.sendBroadcast(new Intent("UPDATE_ACTIONS"));
        waitFor(() -> detail.packetText.getText().toString().contains("East station"));

        // With an empty waybill input, the click only shows the waybill_number toast. The wrong
        // number is then sent, which changes the toast, and the packet stays in state 1.
        detail.fetchButton.performClick();
        assertEquals(detail.getString(R.string.waybill_number), ShadowToast.getTextOfLatestToast());
        detail.waybillInput.setText("SD-WRONG");
        detail.fetchButton.performClick();
        waitFor(() -> !detail.getString(R.string.waybill_number).equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(1, server.packet(1001).state);

        // The matching waybill moves the packet to state 2. The screen then shows the third entry
        // of packet_states, and "UPDATE_ACTION" is the last broadcast.
        detail.waybillInput.setText("SD20240001");
        detail.fetchButton.performClick();
        waitFor(() -> server.packet(1001).state == 2);
        waitFor(() -> detail.packetText.getText().toString().contains(detail.getResources().getStringArray(R.array.packet_states)[2]));
        assertEquals("UPDATE_ACTION", lastBroadcast());

        // The balance is read before any good is completed. Completing good 0 alone leaves the
        // packet in state 2; completing good 1 moves it to 3 and adds sumFee to the balance. For
        // example, 10.0 plus a sumFee of 5.5 must give 15.5, within 0.001.
        float balance = server.user(MOBILE).balance;
        click(detail, 0, R.id.complete_button);
        waitFor(() -> server.packet(1001).goods.get(0).state == 1);
        assertEquals(2, server.packet(1001).state);
        click(detail, 1, R.id.complete_button);
        waitFor(() -> server.packet(1001).state == 3);
        assertEquals(balance + server.packet(1001).sumFee, server.user(MOBILE).balance, 0.001f);
    }

    @Test
    public void aGoodIsDelayedToAPickedTimeOrRejectedWithAPickedReason() {
        OrderDetailActivity detail = open(1001);
        StandInServer.Good first = server.packet(1001).goods.get(0);
        // Delay opens two dialogs one after the other, and the positive button is pressed on both
        // as shown. The good then reaches state 2 with a nextTime ending in " 09:00".
        click(detail, 0, R.id.delay_button);
        clickPositive(ShadowDialog.getLatestDialog());
        clickPositive(ShadowDialog.getLatestDialog());
        waitFor(() -> first.state == 2);
        assertTrue(first.nextTime.endsWith(" 09:00"));

        // The first row must show the third good_states entry before the second good is rejected.
        waitFor(() -> ((TextView) detail.goodsLayout.getChildAt(0).findViewById(R.id.good_text)).getText().toString()
                .endsWith(detail.getResources().getStringArray(R.array.good_states)[2]));
        click(detail, 1, R.id.reject_button);
        Dialog picker = ShadowDialog.getLatestDialog();
        ListView reasons = picker.findViewById(R.id.lv_content);
        // Clicking position 1 of the reason list must close the picker, and the server must store
        // the text of reject_reasons[1] as the good's reason.
        reasons.performItemClick(null, 1, 1);
        assertFalse(picker.isShowing());
        StandInServer.Good second = server.packet(1001).goods.get(1);
        waitFor(() -> second.state == 3);
        assertEquals(detail.getResources().getStringArray(R.array.reject_reasons)[1], second.reason);
    }

    @Test
    public void cancelAsksFirstThenCancelsThePacket() {
        OrderDetailActivity detail = open(1001);
        detail.cancelButton.performClick();
        // The negative button leaves the packet in state 1; the second, positive answer moves it
        // to state 4.
        AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
        confirm.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, server.packet(1001).state);

        detail.cancelButton.performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        waitFor(() -> server.packet(1001).state == 4);
    }

    @Test
    public void callDialsTheReceiverAndNavigationNeedsAFix() {
        OrderDetailActivity detail = open(1001);
        click(detail, 0, R.id.call_button);
        // The call button starts ACTION_DIAL with a tel: URI whose number begins with 139.
        Intent dial = shadowOf(detail).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertTrue(dial.getData().toString().startsWith("tel:139"));

        // Before locate provides coordinates and city code "010", navigate starts nothing; after
        // it, navigate starts AmapNaviActivity.
        detail.navigateButton.performClick();
        assertNull(shadowOf(detail).getNextStartedActivity());

        locate(39.9042, 116.4074, "010");
        detail.navigateButton.performClick();
        Intent navi = shadowOf(detail).getNextStartedActivity();
        assertEquals(AmapNaviActivity.class.getName(), navi.getComponent().getClassName());

        // the navigation screen starts the walk, whose arrival NaviListener speaks
        Robolectric.buildActivity(AmapNaviActivity.class, navi).setup();
        // onInit(SUCCESS) is called by hand so that speech can begin. At least three utterances
        // are awaited, and the second one must be the fixed arrival phrase.
        ShadowTextToSpeech speech = Shadow.extract(ShadowTextToSpeech.getLastTextToSpeechInstance());
        speech.getOnInitListener().onInit(TextToSpeech.SUCCESS);
        waitFor(() -> speech.getSpokenTextList().size() >= 3);
        assertEquals("到达目的地", speech.getSpokenTextList().get(1));
    }
}
