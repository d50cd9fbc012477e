/*
 * Builds two directory paths under external storage and turns a bitmap into single-line Base64
 * JPEG text.
 */
package com.ellerio.sdks.util;

import android.graphics.Bitmap;
import android.os.Environment;
import android.util.Base64;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;

public class ImageStorage {
    /**
     * Computed once when the class loads, from the external storage root plus Android/data and a
     * fixed folder; nothing here creates these directories.
     */
    public static String imageCachePath = Environment.getExternalStorageDirectory()
            + File.separator + "Android" + File.separator + "data" + File.separator + "com.sdky_driver" + "/" + "ImageCache";
    public static String crashPath = Environment.getExternalStorageDirectory()
            + File.separator + "Android" + File.separator + "data" + File.separator + "com.sdky_driver" + "/" + "crash";

    /**
     * Compresses at JPEG quality 100 into memory, then Base64-encodes with NO_WRAP so the result
     * has no line breaks; a null bitmap or an IOException returns null.
     */
    public static String bitmapToBase64(Bitmap bitmap) {
        String result = null;
        ByteArrayOutputStream baos = null;
        try {
            if (bitmap != null) {
                baos = new ByteArrayOutputStream();
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos);

                baos.flush();
                baos.close();

                byte[] bitmapBytes = baos.toByteArray();
                result = Base64.encodeToString(bitmapBytes, Base64.NO_WRAP);
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            try {
                if (baos != null) {
                    baos.flush();
                    baos.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return result;
    }
}
