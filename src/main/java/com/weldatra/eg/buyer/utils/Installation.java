/*
 * Gives the installation a stable random id. The first call writes a UUID to a private file, and
 * each later call in the process returns the value cached from reading that file.
 */
package com.weldatra.eg.buyer.utils;

import android.content.Context;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.UUID;

/**
 * An id for this installation: a random UUID written to a file on first use.
 */
public class Installation {

    private static final String INSTALLATION = "INSTALLATION";
    private static String sID = null;

    /**
     * Synchronized, so two threads making the first call cannot both create the file or read it
     * half written.
     */
    public synchronized static String id(Context context) {
        if (sID == null) {
            File installation = new File(context.getFilesDir(), INSTALLATION);
            try {
                if (!installation.exists()) {
                    FileOutputStream out = new FileOutputStream(installation);
                    out.write(UUID.randomUUID().toString().getBytes("UTF-8"));
                    out.close();
                }
                // The file size sets the buffer; a UUID string is 36 ASCII bytes.
                byte[] bytes = new byte[(int) installation.length()];
                FileInputStream in = new FileInputStream(installation);
                in.read(bytes);
                in.close();
                sID = new String(bytes, "UTF-8");
            } catch (IOException e) {
                // sID stays null on failure, so the next call tries again.
                throw new RuntimeException(e);
            }
        }
        return sID;
    }
}
