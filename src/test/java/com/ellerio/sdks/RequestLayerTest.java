package com.ellerio.sdks;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.content.Context;

import com.ellerio.sdks.entity.bean.Notice;
import com.ellerio.sdks.entity.bean.UserInfo;
import com.ellerio.sdks.entity.response.BaseResponse;
import com.ellerio.sdks.request.ApiRequest;
import com.ellerio.sdks.request.RequestFactory;
import com.ellerio.sdks.util.PrefsHelper;
import com.ellerio.sdks.util.QrCodeGenerator;
import com.ellerio.sdks.util.SignUtil;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;

import org.apache.http.NameValuePair;
import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class RequestLayerTest extends ServerTestBase {

    @Test
    public void parsedBeanAndListReachHandleEvent() {
        // The stored session is what lets the server accept the user-info and notice requests.
        signIn();
        ApiRequest info = call(RequestFactory.getUserInfo(app));
        // cache stays false on success, and extra is parsed into the bean the request expects.
        assertFalse(info.cache);
        assertEquals(MOBILE, ((UserInfo) info.extra).getMobile());

        ApiRequest notices = call(RequestFactory.getNotices(app));
        List<Notice> list = (List<Notice>) notices.extra;
        assertFalse(list.isEmpty());
        assertTrue(list.get(0).getTitle().length() > 0);
    }

    @Test
    public void aRequestGivenNoParamsIsStillSent() {
        // unsigned, so the server's own refusal comes back
        ApiRequest version = call(new ApiRequest(27));
        // Even a refused request comes back with data parsed as a BaseResponse, so the server's
        // refusal code, 1 here, can be read.
        assertEquals(1, ((BaseResponse) version.data).getCode());
    }

    @Test
    public void failureReplyIsMarkedWithTheServersCode() {
        signIn();
        // packet 1003 asks for more collection money than the driver's balance
        ApiRequest grab = call(RequestFactory.grabPacket(app, 1003));
        // A reply with a non-success code is marked failed, and data keeps the server's code, 10
        // for this refused grab.
        assertTrue(grab.cache);
        assertEquals(10, ((BaseResponse) grab.data).getCode());

        // Overwriting the stored session with a value the server doesn't know makes it answer code
        // 2, and nothing is parsed into extra.
        PrefsHelper.saveString(app, "DB_USER", "USER_SESSION", "stale");
        ApiRequest info = call(RequestFactory.getUserInfo(app));
        assertTrue(info.cache);
        assertNull(info.extra);
        assertEquals(2, ((BaseResponse) info.data).getCode());
    }

    @Test
    public void offlineRequestComesBackFailedWithoutReachingTheServer() {
        signIn();
        // With no active network, NetworkUtil.isNetworkAvailable returns false, and the request
        // must still reach the callback marked failed.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        ApiRequest grab = call(RequestFactory.grabPacket(app, 1001));
        assertTrue(grab.cache);
        // State 0 shows that the packet was never grabbed, so nothing reached the server.
        assertEquals(0, server.packet(1001).state);
    }

    @Test
    public void macSignsTheExactTimestampAndTokenSent() {
        // The push token stored under DB_APP/APP_TOKEN is the value sent as the token parameter.
        PrefsHelper.saveString(app, "DB_APP", "APP_TOKEN", "push-token");
        Map<String, String> sent = new HashMap<String, String>();
        for (NameValuePair pair : RequestFactory.getUserInfo(app).getParams()) {
            sent.put(pair.getName(), pair.getValue());
        }
        assertEquals("push-token", sent.get("token"));
        // The mac is the MD5 hex of timestamp, token and the app_key resource joined with no
        // separators, so the server can recompute it from the same sent values.
        assertEquals(SignUtil.sign(sent.get("timestamp") + "push-token" + app.getString(R.string.app_key)), sent.get("mac"));
        // A 16-byte MD5 written as two lowercase hex digits per byte gives 32 characters.
        assertEquals(32, sent.get("mac").length());
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void qrCodeDecodesBackToItsTextWithTheTextUnderIt() throws Exception {
        Bitmap plain = QrCodeGenerator.createQrBitmap(app, "SD20240001", 300, 300, false);
        Bitmap withText = QrCodeGenerator.createQrBitmap(app, "SD20240001", 300, 300, true);
        assertEquals(300, plain.getHeight());
        // Adding the text makes the bitmap taller than the 300-pixel code above it.
        assertTrue(withText.getHeight() > 300);

        int[] pixels = new int[300 * 300];
        plain.getPixels(pixels, 0, 300, 0, 0, 300, 300);
        // ZXing reads the pixels back: luminance from the ARGB ints, binarized, then decoded by
        // any format reader that recognises it.
        BinaryBitmap image = new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(300, 300, pixels)));
        assertEquals("SD20240001", new MultiFormatReader().decode(image).getText());
        // more than a code can hold gives no picture
        assertNull(QrCodeGenerator.createQrBitmap(app, new String(new char[8000]).replace('\0', '7'), 300, 300, false));
    }
}
