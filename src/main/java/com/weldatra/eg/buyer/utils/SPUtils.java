/*
 * Static read and write helpers over the preferences file "config"; every call looks the file up
 * again and every write commits with apply.
 */
package com.weldatra.eg.buyer.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * One SharedPreferences file for all settings. A null boxed value removes the key, so the
 * getter's default applies.
 */
public class SPUtils {

    /**
     * Changing this name moves all settings to a new, empty file.
     */
    private static final String SP_NAME = "config";

    private static SharedPreferences getSp(Context context) {
        return context.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
    }

    public static boolean getBoolean(Context context, String key) {
        // A missing key reads as false.
        return getSp(context).getBoolean(key, false);
    }

    public static void setBoolean(Context context, String key, Boolean value) {
        if (value == null) {
            // apply updates memory at once and disk in the background, so a read right after sees
            // the new value.
            getSp(context).edit().remove(key).apply();
        } else {
            getSp(context).edit().putBoolean(key, value).apply();
        }
    }

    public static int getInt(Context context, String key) {
        // A missing key reads as 0.
        return getInt(context, key, 0);
    }

    public static int getInt(Context context, String key, int defValue) {
        return getSp(context).getInt(key, defValue);
    }

    public static void setInt(Context context, String key, Integer value) {
        if (value == null) {
            getSp(context).edit().remove(key).apply();
        } else {
            getSp(context).edit().putInt(key, value).apply();
        }
    }

    public static Long getLong(Context context, String key) {
        // Returns a boxed Long that is never null; a missing key reads as 0.
        return getSp(context).getLong(key, 0L);
    }

    public static void setLong(Context context, String key, Long value) {
        if (value == null) {
            getSp(context).edit().remove(key).apply();
        } else {
            getSp(context).edit().putLong(key, value).apply();
        }
    }

    public static String getString(Context context, String key) {
        // A missing key reads as null here.
        return getString(context, key, null);
    }

    public static String getString(Context context, String key, String defValue) {
        return getSp(context).getString(key, defValue);
    }

    public static void setString(Context context, String key, String value) {
        // Unlike the other setters, this one has no null branch and passes the value straight
        // through.
        getSp(context).edit().putString(key, value).apply();
    }

    public static void clearSpData(Context context) {
        // Removes every key in the file, not only those set through this class.
        getSp(context).edit().clear().apply();
    }
}
