/*
 * Renders a string as a barcode bitmap with ZXing, and can draw the same string as text underneath
 * it. createQrBitmap encodes through encodeToBitmap, and with showText it renders the text through
 * an off-screen TextView in textToBitmap, then stacks the two bitmaps with mergeBitmaps. All
 * members are static, so callers use the class directly.
 */
package com.ellerio.sdks.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.PointF;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;

public abstract class QrCodeGenerator {
    /**
     * Extra rows added at the bottom of the merged image; the text is not shifted by it and starts
     * right at the code's lower edge.
     */
    private static int padding = 20;

    /**
     * Format used by createQrBitmap; the helper methods take the format as a parameter instead.
     */
    private static BarcodeFormat format = BarcodeFormat.QR_CODE;


    /**
     * With showText, the text image is placed at y = height, below the code. For example, 300x300
     * with 40 px of text gives 300x360, counting the 20 px padding. Data that the encoder can't
     * take, such as too much for the code, gives null.
     */
    public static Bitmap createQrBitmap(final Context context, final String data, final int width, final int height, final boolean showText) {
        Bitmap qrCode = encodeToBitmap(data,format, width, height);
        if (showText) {
            Bitmap textBitmap = textToBitmap(data, width, height, context);
            // If encoding failed, qrCode is null here and mergeBitmaps returns null, so showText
            // cannot produce a text-only image.
            qrCode = mergeBitmaps(qrCode, textBitmap, new PointF(0, height));
        }
        return qrCode;
    }

    protected static Bitmap mergeBitmaps(final Bitmap overlay,
                                         final Bitmap bitmap, final PointF center) {
        // Any null input gives null rather than a partly drawn image.
        if (overlay == null || bitmap == null || center == null) {
            return null;
        }
        final int width = overlay.getWidth();
        // Width comes from the code alone, so the text image must not be wider; the height stacks
        // code, text and padding.
        final int height = overlay.getHeight() + bitmap.getHeight() + QrCodeGenerator.padding;
        // A new bitmap starts fully transparent, so the padding rows and any area the text does
        // not cover stay transparent.
        final Bitmap combined = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_4444);
        final Canvas canvas = new Canvas(combined);
        canvas.drawBitmap(overlay, 0.0f, 0.0f, null);
        canvas.drawBitmap(bitmap, center.x, center.y, null);
        canvas.save(Canvas.ALL_SAVE_FLAG);
        canvas.restore();
        return combined;
    }


    /**
     * The TextView is never attached to a window; it is measured and laid out by hand, and its
     * drawing cache is returned as the bitmap.
     */
    protected static Bitmap textToBitmap(final String text, final int width, final int height, final Context context) {
        final TextView textView = new TextView(context);
        textView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        textView.setText(text);
        textView.setGravity(Gravity.CENTER_HORIZONTAL);
        textView.setWidth(width);
        textView.setDrawingCacheEnabled(true);
        textView.setTextColor(Color.BLACK);
        // setWidth above pins the width to the code's width, so measuring unconstrained makes
        // lines wrap at that width and the height grow with the number of lines.
        textView.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        textView.layout(0, 0, textView.getMeasuredWidth(), textView.getMeasuredHeight());
        textView.buildDrawingCache();
        return textView.getDrawingCache();
    }

    protected static Bitmap encodeToBitmap(final String data,final BarcodeFormat format, final int width, final int height) {
        MultiFormatWriter writer = new MultiFormatWriter();
        BitMatrix result = null;
        try {
            // Null hints keep the writer's default error correction and quiet margin.
            result = writer.encode(data, format, width, height, null);
        } catch (final WriterException e) {
            e.printStackTrace();
            return null;
        }

        final int w = result.getWidth();
        final int h = result.getHeight();
        final int[] pixels = new int[w * h];

        // Fills the pixels row by row at index y * w + x, black for set modules and white
        // otherwise; with w = 300, pixel (5, 2) lands at index 605.
        for (int y = 0; y < h; y++) {
            final int offset = y * w;
            for (int x = 0; x < w; x++) {
                pixels[offset + x] = result.get(x, y) ? Color.BLACK
                        : Color.WHITE;
            }
        }

        final Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        // Stride w with offset 0 copies the whole array into the bitmap in one call.
        bitmap.setPixels(pixels, 0, w, 0, 0, w, h);
        return bitmap;
    }
}
