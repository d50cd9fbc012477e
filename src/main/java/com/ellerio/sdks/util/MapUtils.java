/*
 * Number and map helpers: formats a value to one or two decimals, gives the straight-line distance
 * between two points in thousands of the map library's unit, and opens the phone dialer.
 */
package com.ellerio.sdks.util;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.model.LatLng;

public class MapUtils {
    /**
     * 将数值格式化为保留 1 到 2 位小数的字符串
     */
    public static String formatDecimal(double r, int d) {
        // d is clamped to the range 1 to 2, so 0 becomes 1 and 5 becomes 2; for example,
        // formatDecimal(3.14159, 5) gives "3.14". String.format uses the default locale, so the
        // decimal separator can be a comma.
        if (d < 1) d = 1;
        String format = "%." + (d > 2 ? 2 : d) + "f";
        return String.format(format, r);
    }

    public static String distanceBetween(LatLng start, LatLng end) {
        // The line distance is divided by 1000 and kept to one decimal; for example, 2345 becomes
        // 2.345 and prints as "2.3".
        return MapUtils.formatDecimal((AMapUtils.calculateLineDistance(start, end)) / 1000, 1);
    }

    public static void dialPhone(Context context, String phoneNumber) {

        // ACTION_DIAL opens the dialer with the number filled in but does not place the call.
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phoneNumber));
        context.startActivity(intent);
    }
}
