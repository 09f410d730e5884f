package com.weldatra.eg.buyer.sqlite;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.weldatra.eg.buyer.R;
import com.weldatra.eg.buyer.utils.IOUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;

/**
 * The area database ships as R.raw.amall; it is copied into the databases dir on first use.
 */
public class DbHelper {

    private static final String DB_NAME = "amall.db";
    private static Context mContext;

    public DbHelper(Context context) {
        mContext = context.getApplicationContext();
    }

    /**
     * Opens a new read-only connection, which the caller closes; null when the copy or open fails.
     */
    public static SQLiteDatabase openDatabase() {
        File dbFile = mContext.getDatabasePath(DB_NAME);
        InputStream in = null;
        try {
            if (!dbFile.exists()) {
                dbFile.getParentFile().mkdirs();
                in = mContext.getResources().openRawResource(R.raw.amall);
                FileOutputStream out = new FileOutputStream(dbFile);
                byte[] buffer = new byte[8192];
                int len;
                while ((len = in.read(buffer)) != -1) {
                    out.write(buffer, 0, len);
                }
                out.close();
            }
            return SQLiteDatabase.openDatabase(dbFile.getPath(), null, SQLiteDatabase.OPEN_READONLY);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        } finally {
            IOUtils.closeQuietly(in);
        }
    }
}
