/*
 * Robolectric tests of the screens reached from the profile: paged messages, password change,
 * feedback, help-center links, and the push receiver that turns a shown push into local
 * broadcasts. Most tests sign in first and then check the screen's views together with the data
 * the server stored.
 */
package com.ellerio.sdks.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.ellerio.sdks.R;
import com.ellerio.sdks.ServerTestBase;
import com.ellerio.sdks.server.StandInServer;
import com.ellerio.sdks.util.PrefsHelper;
import com.ellerio.sdks.util.SignUtil;
import com.tencent.android.tpush.XGPushBaseReceiver;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

public class ProfileScreensTest extends ServerTestBase {

    /**
     * Nine messages are added to the user. The list shows 10 at first and grows to 12 after
     * scrolling to the end, so one page holds 10 messages.
     */
    @Test
    public void messagesArePagedRefreshedAndEmptyShowsTheEmptyView() {
        signIn();
        change(() -> {
            for (int i = 0; i < 9; i++) {
                StandInServer.Message message = new StandInServer.Message();
                message.content = "Message " + i;
                message.createTime = i;
                server.user(MOBILE).messages.add(message);
            }
        });
        MessageCenterActivity center = Robolectric.buildActivity(MessageCenterActivity.class).setup().get();
        waitFor(() -> center.messages.size() == 10);
        assertEquals(View.INVISIBLE, center.emptyView.getVisibility());
        // A 300-pixel height keeps only part of the list laid out, so reaching the end takes a
        // scroll.
        layOut(center.messageList, 300);
        scrollToTheEnd(center.messageList);
        waitFor(() -> center.messages.size() == 12);
        // After one second of looper time, position 12 is the row just past the twelve messages (0
        // to 11). It must be GONE once the last page has loaded.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        center.messageList.scrollToPosition(12);
        layOut(center.messageList, 300);
        assertEquals(View.GONE, center.layoutManager.findViewByPosition(12).getVisibility());

        // A refresh resets pageNumber to 1 and reloads only the first 10 messages.
        center.onRefresh();
        waitFor(() -> center.pageNumber == 1);
        assertEquals(10, center.messages.size());

        // With every message removed, a refresh shows emptyView and hides refreshLayout.
        change(() -> server.user(MOBILE).messages.clear());
        center.onRefresh();
        waitFor(() -> center.messages.isEmpty());
        assertEquals(View.VISIBLE, center.emptyView.getVisibility());
        assertEquals(View.INVISIBLE, center.refreshLayout.getVisibility());
    }

    @Test
    public void changingThePasswordNeedsTheCodeAndSignsOut() {
        signIn();
        ModifyPasswordActivity modify = Robolectric.buildActivity(ModifyPasswordActivity.class).setup().get();
        assertEquals(MOBILE, modify.mobileInput.getText().toString());
        modify.getCodeButton.performClick();
        waitFor(() -> server.lastCode(MOBILE) != null);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertFalse(modify.getCodeButton.isClickable());

        // An empty code gives msg_wrong_verify_code. The correct code with the 3-character "abc"
        // gives msg_wrong_password_length.
        modify.submitButton.performClick();
        assertEquals(modify.getString(R.string.msg_wrong_verify_code), ShadowToast.getTextOfLatestToast());
        modify.codeInput.setText(server.lastCode(MOBILE));
        modify.passwordInput.setText("abc");
        modify.submitButton.performClick();
        assertEquals(modify.getString(R.string.msg_wrong_password_length), ShadowToast.getTextOfLatestToast());

        // A 6-character password goes through. The server stores SignUtil.encrypt("abcdef") and
        // drops the session, the stored mobile is removed, and LoadingActivity starts.
        modify.passwordInput.setText("abcdef");
        modify.submitButton.performClick();
        waitFor(modify::isFinishing);
        assertEquals(SignUtil.encrypt("abcdef"), server.user(MOBILE).pwd);
        assertNull(server.user(MOBILE).session);
        assertNull(PrefsHelper.loadString(app, "DB_USER", "USER_MOBILE"));
        assertEquals(LoadingActivity.class.getName(), shadowOf(modify).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void feedbackCountsItsTextAndIsSentUnlessEmpty() {
        signIn();
        FeedbackActivity feedback = Robolectric.buildActivity(FeedbackActivity.class).setup().get();
        feedback.submitButton.performClick();
        assertEquals(feedback.getString(R.string.tip_feedback), ShadowToast.getTextOfLatestToast());

        feedback.feedbackInput.setText("Map is slow");
        assertEquals("11", feedback.countView.getText().toString());
        feedback.submitButton.performClick();
        waitFor(feedback::isFinishing);
        assertEquals(feedback.getString(R.string.feedback_success), ShadowToast.getTextOfLatestToast());
        assertEquals("Map is slow", server.user(MOBILE).advice.get(0));
    }

    @Test
    public void helpCenterOpensTheAboutAndRulesPages() {
        // No sign-in is needed here. Each card opens BaseWebViewActivity with a "url" of
        // server.host plus a fixed path, and the about card also passes a "title".
        HelpCenterActivity help = Robolectric.buildActivity(HelpCenterActivity.class).setup().get();
        help.aboutCard.performClick();
        Intent about = shadowOf(help).getNextStartedActivity();
        assertEquals(BaseWebViewActivity.class.getName(), about.getComponent().getClassName());
        assertEquals(server.host + "/delivery_h5/about.html", about.getStringExtra("url"));
        assertEquals(help.getString(R.string.about_us), about.getStringExtra("title"));
        help.rulesCard.performClick();
        assertEquals(server.host + "/delivery_h5/rules.html", shadowOf(help).getNextStartedActivity().getStringExtra("url"));
    }

    @Test
    public void aDeliveredPushSendsTheBroadcastsOfItsType() {
        // Each row holds a push type followed by the actions that push must broadcast. Type 9 must
        // broadcast nothing.
        String[][] expected = {{"1", "UPDATE_GRAB_LIST_ACTION"}, {"2", "UPDATE_ACTION", "UPDATE_ACTIONS"}, {"3", "UPDATE_ACTIONS"},
                {"5", "UPDATE_USER_INFO"}, {"7", "UPDATE_NOTICE_LIST_ACTION"}, {"9"}};
        for (String[] push : expected) {
            // before counts the broadcasts already recorded. The sublist starts at before + 1 to
            // skip the push intent the test itself sends, so sent holds only the receiver's
            // broadcasts. For type 2 that must be exactly two actions; push[0] is the assertion
            // message.
            int before = shadowOf(app).getBroadcastIntents().size();
            app.sendBroadcast(new Intent(XGPushBaseReceiver.ACTION_PUSH_MESSAGE).setPackage(app.getPackageName())
                    .putExtra(XGPushBaseReceiver.EXTRA_TYPE, XGPushBaseReceiver.TYPE_SHOWED)
                    .putExtra(XGPushBaseReceiver.EXTRA_CUSTOM_CONTENT, "{\"type\":" + push[0] + "}"));
            shadowOf(Looper.getMainLooper()).idle();
            List<String> sent = new ArrayList<String>();
            for (Intent intent : shadowOf(app).getBroadcastIntents().subList(before + 1, shadowOf(app).getBroadcastIntents().size())) {
                sent.add(intent.getAction());
            }
            assertEquals(push[0], push.length - 1, sent.size());
            for (int i = 1; i < push.length; i++) {
                assertTrue(push[0], sent.contains(push[i]));
            }
        }
    }
}
