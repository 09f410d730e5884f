/*
 * Shrinks a picture given by Uri and stores it as a JPEG file. decode runs twice: first to read
 * only the size, then at a sample size worked out from that size.
 */
package com.weldatra.eg.buyer.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Environment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class ImageFactory {

    private static final int MAX_SIDE = 1280;

    /**
     * Scales the picture down to about MAX_SIDE and saves it as a JPEG in the app's external
     * Pictures dir. Returns null when it cannot be read or written.
     */
    public static File compressPic(Context context, Uri uri) {
        try {
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            // The bounds pass returns no bitmap; it only fills outWidth and outHeight from the
            // header.
            decode(context, uri, options);
            // Integer division gives the sample factor. A 3000 by 2000 picture gives 3000 / 1280 =
            // 2 and decodes to about 1500 by 1000. Any picture whose longer side is under 2560
            // gives 1 and keeps its full size.
            options.inSampleSize = Math.max(1, Math.max(options.outWidth, options.outHeight) / MAX_SIDE);
            options.inJustDecodeBounds = false;
            // decode opens and closes its own stream on each call, so this pass reads the picture
            // from the start again.
            Bitmap bitmap = decode(context, uri, options);
            if (bitmap == null) {
                return null;
            }
            // A millisecond timestamp names the file, so each call writes a new one.
            File file = new File(context.getExternalFilesDir(Environment.DIRECTORY_PICTURES), System.currentTimeMillis() + ".jpg");
            FileOutputStream out = new FileOutputStream(file);
            try {
                // JPEG at quality 80 of 100.
                bitmap.compress(Bitmap.CompressFormat.JPEG, 80, out);
            } finally {
                out.close();
            }
            return file;
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }

    private static Bitmap decode(Context context, Uri uri, BitmapFactory.Options options) throws IOException {
        InputStream in = context.getContentResolver().openInputStream(uri);
        try {
            return BitmapFactory.decodeStream(in, null, options);
        } finally {
            IOUtils.closeQuietly(in);
        }
    }
}
