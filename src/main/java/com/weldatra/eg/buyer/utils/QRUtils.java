/*
 * Draws text as a square QR code bitmap with ZXing.
 */
package com.weldatra.eg.buyer.utils;

import android.graphics.Bitmap;
import android.graphics.Color;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import java.util.HashMap;
import java.util.Map;

public class QRUtils {

    /**
     * Width and height, in pixels, of the square bitmap.
     */
    private static final int QR_SIZE = 400;

    /**
     * Encodes text as a black-on-white QR code bitmap; null when it cannot be encoded.
     */
    public static Bitmap createQRImage(String text) {
        Map<EncodeHintType, Object> hints = new HashMap<>();
        // Makes non-ASCII text encode as UTF-8 bytes.
        hints.put(EncodeHintType.CHARACTER_SET, "utf-8");
        try {
            BitMatrix matrix = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, QR_SIZE, QR_SIZE, hints);
            int[] pixels = new int[QR_SIZE * QR_SIZE];
            for (int y = 0; y < QR_SIZE; y++) {
                for (int x = 0; x < QR_SIZE; x++) {
                    // Rows are laid out one after another, so pixel (x, y) sits at y * 400 + x; a
                    // set module is painted black.
                    pixels[y * QR_SIZE + x] = matrix.get(x, y) ? Color.BLACK : Color.WHITE;
                }
            }
            return Bitmap.createBitmap(pixels, QR_SIZE, QR_SIZE, Bitmap.Config.ARGB_8888);
        } catch (WriterException e) {
            e.printStackTrace();
            // Reached when ZXing cannot encode the text, for example text too long for any QR
            // version.
            return null;
        }
    }
}
