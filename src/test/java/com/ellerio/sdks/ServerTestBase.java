package com.ellerio.sdks;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.amap.api.location.LocationManagerProxy;
import com.amap.api.navi.AMapNavi;
import com.ellerio.sdks.activity.LoadingActivity;
import com.ellerio.sdks.application.SdksApplication;
import com.ellerio.sdks.location.LocationHelper;

import com.ellerio.sdks.entity.bean.UserInfo;
import com.ellerio.sdks.request.ApiClient;
import com.ellerio.sdks.request.ApiRequest;
import com.ellerio.sdks.request.RequestFactory;
import com.ellerio.sdks.server.StandInServer;
import com.ellerio.sdks.speech.SpeechHelper;
import com.ellerio.sdks.util.PrefsHelper;
import com.ellerio.sdks.util.SignUtil;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.lang.reflect.Field;
import java.util.List;
import java.util.function.BooleanSupplier;

/** Runs each test class against the stand-in server, started in-process and reset before each test. */
@RunWith(RobolectricTestRunner.class)
public abstract class ServerTestBase {

    protected static final String MOBILE = "13800000000";
    protected static final String PASSWORD = "123456";
    protected static StandInServer server;
    protected Application app;

    @BeforeClass
    public static void startServer() throws Exception {
        server = new StandInServer(new File("."));
        server.start();
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    @Before
    public void resetState() throws Exception {
        server.reset();
        app = RuntimeEnvironment.getApplication();
        // the app's singletons and statics outlive a test: start each test without them
        SpeechHelper.instance = null;
        for (Class<?> type : new Class<?>[]{LocationHelper.class, LocationManagerProxy.class, AMapNavi.class}) {
            Field instance = type.getDeclaredField("instance");
            instance.setAccessible(true);
            instance.set(null, null);
        }
        SdksApplication.lastLocation = null;
        SdksApplication.cityCode = null;
        SdksApplication.notifiedPacketIds.clear();
    }

    /** A location fix in the given city, delivered through Android's LocationManager to LocationHelper. */
    protected void locate(double latitude, double longitude, String cityCode) {
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        LocationHelper.getInstance(app).startLocating();
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(latitude);
        fix.setLongitude(longitude);
        fix.setTime(System.currentTimeMillis());
        Bundle extras = new Bundle();
        extras.putString("cityCode", cityCode);
        fix.setExtras(extras);
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).simulateLocation(fix);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Changes the server's state under its lock, so that its threads see the change. */
    protected static void change(Runnable edit) {
        synchronized (server) {
            edit.run();
        }
    }

    /** Runs the main looper until the condition holds, as replies arrive from the server's threads. */
    protected static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting");
            }
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(5);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Lays the view out 1080 pixels wide and the given height, as its window would. */
    protected static void layOut(View view, int height) {
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 1080, height);
    }

    /** Scrolls the list down to its end and lets it come to rest, as a fling would. */
    protected static void scrollToTheEnd(RecyclerView list) {
        list.scrollBy(0, 100000);
        list.fling(0, 1000);
        list.stopScroll();
    }

    /**
     * Drags a finger down the laid-out view, as a pull to refresh does. The refresh layout that
     * takes it starts refreshing; its onRefresh follows when its spinner is drawn, which a test
     * can't do.
     */
    protected static void pull(View view) {
        long now = SystemClock.uptimeMillis();
        float x = view.getWidth() / 2f, y = view.getHeight() / 4f;
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int i = 1; i <= 10; i++) {
            view.dispatchTouchEvent(MotionEvent.obtain(now, now + 10 * i, MotionEvent.ACTION_MOVE, x, y + 60 * i, 0));
        }
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 110, MotionEvent.ACTION_UP, x, y + 600, 0));
    }

    /** The action of the app's latest broadcast. */
    protected String lastBroadcast() {
        List<Intent> sent = shadowOf(app).getBroadcastIntents();
        return sent.get(sent.size() - 1).getAction();
    }

    /** The intent reaches the running launcher (clear-top on a single-top activity) and asks it to exit. */
    protected void assertAsksTheRunningLauncherToExit(Intent intent) throws Exception {
        assertEquals(LoadingActivity.class.getName(), intent.getComponent().getClassName());
        assertTrue(intent.getBooleanExtra("exit", false));
        assertTrue((intent.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
        assertEquals(ActivityInfo.LAUNCH_SINGLE_TOP, app.getPackageManager().getActivityInfo(intent.getComponent(), 0).launchMode);
    }

    /** Sends one request through the app's ApiClient and waits for the request to come back. */
    protected ApiRequest call(ApiRequest request) {
        final ApiRequest[] done = new ApiRequest[1];
        new ApiClient(app, r -> done[0] = r).execute(request);
        waitFor(() -> done[0] != null);
        return done[0];
    }

    /** Signs the seeded driver in and stores the user, as LoginActivity does. */
    protected UserInfo signIn() {
        UserInfo user = (UserInfo) call(RequestFactory.loginWithDialog(app, MOBILE, SignUtil.encrypt(PASSWORD), false)).extra;
        PrefsHelper.saveUserInfo(app, user);
        return user;
    }
}
