package com.ellerio.sdks;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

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
        // the app's singletons outlive a test: start each test without them
        SpeechHelper.instance = null;
        Field location = Class.forName("com.ellerio.sdks.location.LocationHelper").getDeclaredField("instance");
        location.setAccessible(true);
        location.set(null, null);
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
