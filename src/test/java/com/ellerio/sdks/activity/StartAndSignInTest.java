/*
 * Tests of app start-up and of the sign-in and password-recovery screens. Set-up and checks go
 * through PrefsHelper values in the "DB_USER" and "DB_APP" stores. LoadingActivity is checked for
 * its push registration and version check, SplashActivity for its delay, and LoginActivity for
 * signing in and the back key. FindPwdActivity is checked for its code countdown and for
 * validating input before anything is sent.
 */
package com.ellerio.sdks.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.KeyEvent;

import com.ellerio.sdks.R;
import com.ellerio.sdks.ServerTestBase;
import com.ellerio.sdks.util.PrefsHelper;
import com.ellerio.sdks.util.SignUtil;
import com.tencent.android.tpush.XGPushBaseReceiver;
import com.tencent.android.tpush.XGPushConfig;
import com.tencent.android.tpush.service.XGPushService;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

public class StartAndSignInTest extends ServerTestBase {

    @Test
    public void launcherStartsPushAndClearsTheUserOfAnOlderVersion() {
        // A stored mobile with no stored APP_VERSION_CODE stands for an older install. Loading
        // must clear the user and save version code 1.
        PrefsHelper.saveString(app, "DB_USER", "USER_MOBILE", MOBILE);
        LoadingActivity loading = Robolectric.buildActivity(LoadingActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        // Loading opens the splash and starts XGPushService, and registration leaves a token in
        // XGPushConfig.
        assertEquals(SplashActivity.class.getName(), shadowOf(loading).getNextStartedActivity().getComponent().getClassName());
        assertEquals(XGPushService.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());
        assertNotNull(XGPushConfig.getToken(app));
        // the push register result stored the token for the requests' signature
        assertEquals(XGPushConfig.getToken(app), PrefsHelper.loadString(app, "DB_APP", "APP_TOKEN"));
        // a failed registration keeps it
        app.sendBroadcast(new Intent(XGPushBaseReceiver.ACTION_FEEDBACK).setPackage(app.getPackageName())
                .putExtra(XGPushBaseReceiver.EXTRA_TYPE, XGPushBaseReceiver.TYPE_REGISTER).putExtra(XGPushBaseReceiver.EXTRA_ERROR_CODE, 1));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(XGPushConfig.getToken(app), PrefsHelper.loadString(app, "DB_APP", "APP_TOKEN"));
        assertNull(PrefsHelper.loadString(app, "DB_USER", "USER_MOBILE"));
        assertEquals(1, PrefsHelper.loadInt(app, "DB_APP", "APP_VERSION_CODE"));
    }

    @Test
    public void launcherKeepsTheUserAndTheirMessageSwitchOfTheSameVersion() {
        // With version code 1 already stored, the user is kept. USER_NOT_MESSAGE set to true means
        // push is not registered, so no token exists.
        PrefsHelper.saveInt(app, "DB_APP", "APP_VERSION_CODE", 1);
        PrefsHelper.saveString(app, "DB_USER", "USER_MOBILE", MOBILE);
        PrefsHelper.saveBoolean(app, "DB_USER", "USER_NOT_MESSAGE", true);
        Robolectric.buildActivity(LoadingActivity.class).setup();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(MOBILE, PrefsHelper.loadString(app, "DB_USER", "USER_MOBILE"));
        assertNull(XGPushConfig.getToken(app));
    }

    @Test
    public void splashOpensSignInAfterItsDelay() {
        // Nothing starts right away. After two seconds of looper time, LoginActivity starts and
        // the splash finishes.
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        assertNull(shadowOf(splash).getNextStartedActivity());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals(LoginActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void signInStoresTheUserAndOpensMain() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.phoneInput.setText(MOBILE);
        login.passwordInput.setText(PASSWORD);
        login.loginButton.performClick();
        waitFor(login::isFinishing);

        assertEquals(MainActivity.class.getName(), shadowOf(login).getNextStartedActivity().getComponent().getClassName());
        assertEquals(server.user(MOBILE).session, PrefsHelper.loadString(app, "DB_USER", "USER_SESSION"));
        assertEquals("2", PrefsHelper.loadString(app, "DB_USER", "USER_STATE"));
    }

    @Test
    public void signInWithMissingOrWrongInputStays() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.loginButton.performClick();
        assertEquals(login.getString(R.string.hint_forget_pwd), ShadowToast.getTextOfLatestToast());
        login.phoneInput.setText(MOBILE);
        login.loginButton.performClick();
        assertEquals(login.getString(R.string.error_pwd), ShadowToast.getTextOfLatestToast());
        assertNull(server.user(MOBILE).session);

        // The wrong password reaches the server, which the toast change shows, yet nothing starts
        // and the screen stays open.
        login.passwordInput.setText("wrong");
        login.loginButton.performClick();
        waitFor(() -> !login.getString(R.string.error_pwd).equals(ShadowToast.getTextOfLatestToast()));
        assertNull(shadowOf(login).getNextStartedActivity());
        assertFalse(login.isFinishing());
    }

    @Test
    public void backOnSignInAsksTheLauncherToExit() throws Exception {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertAsksTheRunningLauncherToExit(shadowOf(login).getNextStartedActivity());
    }

    @Test
    public void findPasswordSendsACodeWithCountdownAndResetsThePassword() {
        FindPwdActivity find = Robolectric.buildActivity(FindPwdActivity.class).setup().get();
        find.mobileInput.setText(MOBILE);
        find.getCodeButton.performClick();
        waitFor(() -> server.lastCode(MOBILE) != null);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(find.getCodeButton.getText().toString().endsWith(find.getString(R.string.second)));
        assertFalse(find.mobileInput.isEnabled());

        // The server's code and a new 6-digit password finish the screen with retrieve_success and
        // store SignUtil.encrypt("654321").
        find.codeInput.setText(server.lastCode(MOBILE));
        find.passwordInput.setText("654321");
        find.submitButton.performClick();
        waitFor(find::isFinishing);
        assertEquals(find.getString(R.string.retrieve_success), ShadowToast.getTextOfLatestToast());
        assertEquals(SignUtil.encrypt("654321"), server.user(MOBILE).pwd);
    }

    @Test
    public void findPasswordChecksItsInputBeforeSending() {
        FindPwdActivity find = Robolectric.buildActivity(FindPwdActivity.class).setup().get();
        find.mobileInput.setText("1380000");
        find.getCodeButton.performClick();
        assertEquals(find.getString(R.string.wrong_phone), ShadowToast.getTextOfLatestToast());
        find.submitButton.performClick();
        assertEquals(find.getString(R.string.wrong_phone), ShadowToast.getTextOfLatestToast());
        find.mobileInput.setText(MOBILE);
        find.submitButton.performClick();
        assertEquals(find.getString(R.string.wrong_code), ShadowToast.getTextOfLatestToast());
        find.codeInput.setText("123456");
        find.passwordInput.setText("12345");
        find.submitButton.performClick();
        assertEquals(find.getString(R.string.error_pwd), ShadowToast.getTextOfLatestToast());
        // None of these steps asked for a code or changed the password on the server.
        assertNull(server.lastCode(MOBILE));
        assertEquals(SignUtil.encrypt(PASSWORD), server.user(MOBILE).pwd);
    }

    @Test
    public void aFailedCodeRequestEndsTheCountdown() {
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        FindPwdActivity find = Robolectric.buildActivity(FindPwdActivity.class).setup().get();
        find.mobileInput.setText(MOBILE);
        find.getCodeButton.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(find.getString(R.string.get_security_code), find.getCodeButton.getText().toString());
        assertTrue(find.mobileInput.isEnabled());
    }
}
