package com.welvemex.sass.model.http.printer;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;

import com.welvemex.sass.util.BitmapConvertUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Turns a picture file into ESC/POS commands that print it centred: ESC a 1, then GS v 0 raster
 * bands of at most 30 dot rows.
 */
public class QrCodeUtil {

    /**
     * @param size width in printer dots; the height keeps the picture's proportions
     * @return the command chunks in sending order, empty if the file cannot be read
     */
    public static List<byte[]> createLogoFromLocal(String filePath, int size) {
        List<byte[]> chunks = new ArrayList<>();
        Bitmap src = BitmapFactory.decodeFile(filePath);
        if (src == null) {
            return chunks;
        }
        // Keeps the aspect ratio in integer maths, with at least one row. A 400x200 picture at
        // size 384 gives 192 rows.
        int height = Math.max(1, src.getHeight() * size / src.getWidth());
        // Drawn over white so that transparent parts of the logo print blank.
        Bitmap bm = Bitmap.createBitmap(size, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bm);
        canvas.drawColor(Color.WHITE);
        canvas.drawBitmap(src, null, new Rect(0, 0, size, height), null);
        byte[] data = BitmapConvertUtil.convert(bm);
        // Bytes per dot row, rounded up: 384 dots give 48 bytes, and 380 dots give 48 too.
        int w = (size + 7) / 8;
        chunks.add(PrintConstant.byteCommands[15]);
        for (int row = 0; row < height; row += 30) {
            int rows = Math.min(30, height - row);
            // GS v 0 header: mode 0, width in bytes (low, high), then rows (low, high); high is
            // always 0 because rows <= 30. copyOf adds room for the band's data.
            byte[] band = Arrays.copyOf(new byte[]{0x1D, 0x76, 0x30, 0, (byte) (w % 256), (byte) (w / 256),
                    (byte) rows, 0}, 8 + w * rows);
            // data must hold w bytes per row for every row. A 100-row picture goes out as bands of
            // 30, 30, 30 and 10 rows.
            System.arraycopy(data, w * row, band, 8, w * rows);
            chunks.add(band);
        }
        src.recycle();
        bm.recycle();
        return chunks;
    }
}
