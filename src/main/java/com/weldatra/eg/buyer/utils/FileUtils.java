/*
 * Helpers for checking external storage and for writing files under the app's private files
 * directory.
 */
package com.weldatra.eg.buyer.utils;

import android.graphics.Bitmap;
import android.os.Environment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class FileUtils {

    public static boolean isSDCardAvailable() {
        // True only for a read-write mount; a card mounted read-only reports a different state and
        // gives false.
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
    }

    /**
     * Path of the named directory under the app's files dir, created when missing.
     */
    public static String getDir(String name) {
        File dir = new File(UIUtils.getContext().getFilesDir(), name);
        // The mkdirs result is ignored, since it is also false when the directory already exists.
        dir.mkdirs();
        return dir.getAbsolutePath();
    }

    public static File saveBitmapToPNG(Bitmap bitmap, String name) throws IOException {
        File file = new File(getDir("image"), name);
        FileOutputStream out = new FileOutputStream(file);
        try {
            // PNG is lossless, so the quality value 100 has no effect; a file with the same name
            // is overwritten.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        } finally {
            out.close();
        }
        return file;
    }
}
