package com.ellerio.sdks.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.webkit.WebView;

import com.ellerio.sdks.R;
import com.ellerio.sdks.ServerTestBase;
import com.ellerio.sdks.application.SdksApplication;
import com.ellerio.sdks.request.RequestFactory;
import com.ellerio.sdks.util.SignUtil;
import com.ellerio.sdks.view.TimeTextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

public class AccountAndCertificationTest extends ServerTestBase {

    @Test
    public void registerWithTheTextedCodeCreatesTheDriver() {
        RegisterActivity register = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        register.mobileInput.setText("13900001111");
        // Asking for a code makes the server record one for the number, which the test reads back
        // in place of a text message.
        register.getCodeButton.performClick();
        waitFor(() -> server.lastCode("13900001111") != null);
        register.codeInput.setText(server.lastCode("13900001111"));
        // A five-character password is refused on the screen with error_pwd before anything is
        // sent, which is why the server has no user for the number yet.
        register.passwordInput.setText("12345");
        register.submitButton.performClick();
        assertEquals(register.getString(R.string.error_pwd), ShadowToast.getTextOfLatestToast());
        assertNull(server.user("13900001111"));

        register.passwordInput.setText("abcdef");
        register.submitButton.performClick();
        // The activity finishes only after the server has registered the driver.
        waitFor(register::isFinishing);
        assertEquals(register.getString(R.string.registerOk), ShadowToast.getTextOfLatestToast());
        // The server stores the password's MD5 hex, as SignUtil.encrypt makes it, and a new driver
        // starts at state 0.
        assertEquals(SignUtil.encrypt("abcdef"), server.user("13900001111").pwd);
        assertEquals(0, server.user("13900001111").state);
    }

    @Test
    public void theWebScreenLoadsItsUrlUnderItsTitle() {
        BaseWebViewActivity web = Robolectric.buildActivity(BaseWebViewActivity.class, new Intent(app, BaseWebViewActivity.class)
                .putExtra("url", server.host + "/delivery_h5/rules.html").putExtra("title", "Rules")).setup().get();
        assertEquals("Rules", web.getTitle().toString());
        // The shadow WebView records the last URL passed to it, so the test checks the loaded
        // address without any network fetch.
        assertEquals(server.host + "/delivery_h5/rules.html", shadowOf((WebView) web.findViewById(R.id.web_view)).getLastLoadedUrl());
    }

    @Test
    public void rechargeMakesAnUnpaidOrderOnTheChosenChannel() {
        signIn();
        RechargeActivity recharge = Robolectric.buildActivity(RechargeActivity.class).setup().get();
        // With no amount entered, the screen asks for one and sends nothing.
        recharge.submitButton.performClick();
        assertEquals(recharge.getString(R.string.inputRechargeNumber), ShadowToast.getTextOfLatestToast());

        recharge.amountInput.setText("50");
        recharge.submitButton.performClick();
        // orderText fills only once the server's reply arrives, and it shows the id of the order
        // just created.
        waitFor(() -> recharge.orderText.length() > 0);
        assertTrue(recharge.orderText.getText().toString().contains(server.rechargeOrders.get(0).id));
        recharge.channelGroup.check(R.id.channel_unionpay);
        // Submitting again on the UnionPay channel creates a second order of type unionpay.
        recharge.submitButton.performClick();
        waitFor(() -> server.rechargeOrders.size() == 2);
        assertEquals("unionpay", server.rechargeOrders.get(1).type);
        // The seeded balance of 100 is unchanged, because creating orders doesn't pay them.
        assertEquals(100f, server.user(MOBILE).balance, 0.001f);
    }

    @Test
    public void accountShowsTheBalanceAndItsChangesAndOffersARecharge() {
        signIn();
        // Withdrawing 10 from the seeded 100 leaves a balance of 90 and one detail row.
        call(RequestFactory.withdraw(app, "10", "Bank", "Street 1", "6222"));
        AccountCenterActivity account = Robolectric.buildActivity(AccountCenterActivity.class).setup().get();
        waitFor(() -> account.detailList.getAdapter().getCount() == 2); // one row and the "load more" footer
        // The balance text is the balance format string filled with 90.
        assertEquals(account.getString(R.string.balance, 90f), account.balanceText.getText().toString());
        account.rechargeButton.performClick();
        assertEquals(RechargeActivity.class.getName(), shadowOf(account).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void theAreaListReturnsTheTappedAreaOfTheCity() {
        // Setting cityCode directly chooses which city's areas the screen loads.
        SdksApplication.cityCode = "010";
        AreaListActivity areas = Robolectric.buildActivity(AreaListActivity.class).setup().get();
        waitFor(() -> areas.areas.size() == server.areas.get("010").size());
        // The list gets children to click only once it has been measured and laid out.
        layOut(areas.areaList, 1920);
        areas.areaList.getChildAt(1).performClick();
        // Tapping the second row returns result code 162, with that area's id as a string and its
        // name.
        assertEquals(162, shadowOf(areas).getResultCode());
        assertEquals(String.valueOf(server.areas.get("010").get(1).id), shadowOf(areas).getResultIntent().getStringExtra("area_id"));
        assertEquals(server.areas.get("010").get(1).name, shadowOf(areas).getResultIntent().getStringExtra("area_name"));
        assertTrue(areas.isFinishing());
    }

    @Test
    public void certificationNeedsEveryFieldAndAnAreaThenGoesToReview() {
        signIn();
        CertificateActivity certificate = Robolectric.buildActivity(CertificateActivity.class).setup().get();
        // Tapping the area field opens the area list for a result.
        certificate.areaText.performClick();
        assertEquals(AreaListActivity.class.getName(), shadowOf(certificate).getNextStartedActivityForResult().intent.getComponent().getClassName());
        certificate.nameInput.setText("Li Wei");
        certificate.idNoInput.setText("110105199001011234");
        certificate.regionInput.setText("Chaoyang");
        certificate.routeInput.setText("Ring 3");
        certificate.vehicleInput.setText("Van");
        // Every text field is filled but no area is chosen yet, so the screen still refuses with
        // content_can_not_empty.
        certificate.submitButton.performClick();
        assertEquals(certificate.getString(R.string.content_can_not_empty), ShadowToast.getTextOfLatestToast());

        // Feeding back the result the area list would return, with code 162, fills the area field.
        shadowOf(certificate).receiveResult(new Intent(certificate, AreaListActivity.class), 162,
                new Intent().putExtra("area_id", "1").putExtra("area_name", "Chaoyang"));
        assertEquals("Chaoyang", certificate.areaText.getText().toString());
        certificate.submitButton.performClick();
        waitFor(certificate::isFinishing);
        // Once certification is submitted, the server moves the driver to state 1 and the app
        // broadcasts UPDATE_USER_INFO.
        assertEquals(1, server.user(MOBILE).state);
        assertEquals("UPDATE_USER_INFO", lastBroadcast());
    }

    @Test
    public void trainingSignUpIsOfferedOnlyOutsideTraining() {
        signIn();
        TrainingDetailsActivity inTraining = Robolectric.buildActivity(TrainingDetailsActivity.class,
                new Intent(app, TrainingDetailsActivity.class).putExtra("istraining", true)).setup().get();
        // During training the sign-up button is hidden.
        assertEquals(View.GONE, inTraining.signUpButton.getVisibility());

        TrainingDetailsActivity training = Robolectric.buildActivity(TrainingDetailsActivity.class,
                new Intent(app, TrainingDetailsActivity.class).putExtra("istraining", false)).setup().get();
        training.signUpButton.performClick();
        waitFor(training::isFinishing);
        // Signing up for training moves the driver to state 3.
        assertEquals(3, server.user(MOBILE).state);
        assertEquals("UPDATE_USER_INFO", lastBroadcast());
    }

    @Test
    public void theCountdownBorrowsFromMinutesAndHours() {
        TimeTextView countdown = new TimeTextView(app, Robolectric.buildAttributeSet().build());
        // The times are hours, minutes and seconds, and start shows one tick at once: 1:00:00
        // borrows an hour into 59 minutes and a minute into 59 seconds.
        countdown.setTimes(new long[]{1, 0, 0});
        countdown.start();
        assertEquals("00:59:59", countdown.getText().toString());
        countdown.setTimes(new long[]{0, 10, 0});
        // run ticks once on its own: 10 minutes borrows into 9:59.
        countdown.run();
        assertEquals("00:09:59", countdown.getText().toString());
        countdown.stop();
        // After stop, run no longer changes the text.
        countdown.run();
        assertEquals("00:09:59", countdown.getText().toString());
        // it stops at zero
        countdown.setTimes(new long[]{0, 0, 1});
        countdown.start();
        // One second ticks to zero, and the next run stays at 00:00:00 instead of borrowing below
        // zero.
        countdown.run();
        assertEquals("00:00:00", countdown.getText().toString());
    }
}
