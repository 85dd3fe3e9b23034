package com.talveza.artifact.kl;

import android.graphics.Bitmap;
import android.graphics.Color;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

/**
 * Draws QR codes with ZXing.
 */
public class ZXingUtils {

    /**
     * A black-on-white QR code of the (non-empty) text, at least w×h pixels (a 0 size gives the
     * code's own size); null when it can't be encoded.
     */
    public static Bitmap createQRImage(String content, int w, int h) {
        BitMatrix matrix;
        try {
            // Empty content makes encode throw IllegalArgumentException, which is not caught here.
            // Only WriterException gives null.
            matrix = new QRCodeWriter().encode(content, BarcodeFormat.QR_CODE, w, h);
        } catch (WriterException e) {
            return null;
        }
        // Use the matrix size, not w and h, because the matrix can be larger than requested.
        int width = matrix.getWidth();
        int height = matrix.getHeight();
        int[] pixels = new int[width * height];
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                // Pixels are stored row by row: with width 200, point (5, 2) goes to index 2*200+5
                // = 405.
                pixels[y * width + x] = matrix.get(x, y) ? Color.BLACK : Color.WHITE;
            }
        }
        // ARGB_8888 takes 4 bytes per pixel, so 400×400 takes 640,000 bytes.
        return Bitmap.createBitmap(pixels, width, height, Bitmap.Config.ARGB_8888);
    }
}
