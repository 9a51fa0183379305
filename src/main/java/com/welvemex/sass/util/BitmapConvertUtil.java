/*
 * Image helpers for the receipt printer: making a QR code bitmap, shrinking a bitmap to fit the
 * paper, and packing it into 1-bit raster bytes. The three methods share no state.
 */
package com.welvemex.sass.util;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.text.TextUtils;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import java.util.HashMap;
import java.util.Map;

public class BitmapConvertUtil {
    /**
     * The requested side length in pixels. The writer may return a bigger matrix, so the real size
     * is read from the matrix.
     */
    private static final int QR_SIZE = 240;

    /** QR code of the text, black on white; null for empty text or when it cannot be encoded. */
    public static Bitmap createQRImage(String text) {
        if (TextUtils.isEmpty(text)) return null;
        Map<EncodeHintType, Object> hints = new HashMap<>();
        hints.put(EncodeHintType.CHARACTER_SET, "utf-8");
        // A quiet zone of one module around the code.
        hints.put(EncodeHintType.MARGIN, 1);
        try {
            BitMatrix matrix = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, QR_SIZE, QR_SIZE, hints);
            int w = matrix.getWidth();
            int h = matrix.getHeight();
            int[] pixels = new int[w * h];
            for (int y = 0; y < h; y++) {
                for (int x = 0; x < w; x++) {
                    pixels[y * w + x] = matrix.get(x, y) ? Color.BLACK : Color.WHITE;
                }
            }
            Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
            bitmap.setPixels(pixels, 0, w, 0, 0, w, h);
            return bitmap;
        } catch (WriterException e) {
            e.printStackTrace();
            return null;
        }
    }

    /** Scales the bitmap down, keeping its proportions, to fit maxWidth x maxHeight dots. */
    public static Bitmap decodeSampledBitmapFromBitmap(Bitmap bitmap, int maxWidth, int maxHeight) {
        // Example: a 576 x 800 image fitted into 384 x 1000 gives scale min(0.667, 1.25) = 0.667,
        // so the result is 384 x 533. A scale of 1 or more returns the same bitmap object, so
        // images are never enlarged.
        float scale = Math.min((float) maxWidth / bitmap.getWidth(), (float) maxHeight / bitmap.getHeight());
        if (scale >= 1) return bitmap;
        // The minimum of 1 stops a very thin image from rounding to a zero-pixel side.
        return Bitmap.createScaledBitmap(bitmap, Math.max(1, Math.round(bitmap.getWidth() * scale)),
                Math.max(1, Math.round(bitmap.getHeight() * scale)), true);
    }

    /**
     * 1-bit raster for GS v 0: row by row, (width + 7) / 8 bytes a row, leftmost dot in the high
     * bit, 1 = black (dark, opaque pixel).
     */
    public static byte[] convert(Bitmap bitmap) {
        int w = bitmap.getWidth();
        int h = bitmap.getHeight();
        // Rows are padded to whole bytes. Example: width 385 gives 49 bytes per row, and only the
        // top bit of the last byte is used. Padding bits stay 0, which prints white.
        int rowBytes = (w + 7) / 8;
        byte[] data = new byte[rowBytes * h];
        int[] pixels = new int[w * h];
        bitmap.getPixels(pixels, 0, w, 0, 0, w, h);
        for (int y = 0; y < h; y++) {
            for (int x = 0; x < w; x++) {
                int p = pixels[y * w + x];
                // Luminance weighted 299/587/114 per thousand. Example: pure red gives 255 * 299 /
                // 1000 = 76, which is below 128 and prints black.
                int gray = (Color.red(p) * 299 + Color.green(p) * 587 + Color.blue(p) * 114) / 1000;
                // Pixels with alpha below 128 print white, whatever their colour.
                if (Color.alpha(p) >= 128 && gray < 128) {
                    // Example: x = 10 goes into byte 1 of the row, with mask 0x80 >> 2 = 0x20.
                    data[y * rowBytes + x / 8] |= (byte) (0x80 >> (x % 8));
                }
            }
        }
        return data;
    }
}
