/*
 * Formats Date values and epoch-millisecond values as strings in several fixed patterns, and tests
 * whether an interval has elapsed. Each Long overload returns "" for null; otherwise it converts
 * the value to a Date and delegates to the Date overload of the same name. A new SimpleDateFormat
 * is built on every call.
 */
package com.weldatra.eg.buyer.utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class DateUtils {

    /**
     * This is captured once, when the class loads, so a later change to the default locale is not
     * picked up.
     */
    private static Locale locale = Locale.getDefault();

    /**
     * 判断两个时间的间隔是否达到指定时长
     * @param startTime 开始时间
     * @param nowTime   当前时间
     * @param outTime   间隔时间
     */
    public static boolean isEnoughTime(Long startTime, Long nowTime, Long outTime) {
        // Any null argument counts as not enough time.
        if (startTime == null || nowTime == null || outTime == null) {
            return false;
        }

        Long now = nowTime - startTime;
        // For example, start 1000, now 4000 and outTime 3000 give an elapsed time of 3000, which
        // meets the threshold, so the method returns true.
        return now >= outTime;
    }

    public static String formatHMS(Date date) {

        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", locale);
        return format.format(date);
    }

    public static String formatYMDHM(Date date) {

        SimpleDateFormat format = new SimpleDateFormat("yyyy.MM.dd HH:mm", locale);
        return format.format(date);
    }

    public static String formatYMDHM2(Date date) {

        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm", locale);
        return format.format(date);
    }

    public static String formatYMD(Date date) {

        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", locale);
        return format.format(date);
    }

    public static String formatHm(Date date) {

        SimpleDateFormat format = new SimpleDateFormat("HH:mm", locale);
        return format.format(date);
    }

    public static String formatYMD(Long time) {
        if (time == null) {
            return "";
        }
        Date date = new Date(time);
        return formatYMD(date);
    }

    public static String formatYMDHM(Long time) {
        if (time == null) {
            return "";
        }
        Date date = new Date(time);
        return formatYMDHM(date);
    }

    public static String formatHMS(Long time) {
        if (time == null) {
            return "";
        }
        Date date = new Date(time);
        return formatHMS(date);
    }

    public static String formatHm(Long time) {
        if (time == null) {
            return "";
        }
        Date date = new Date(time);
        return formatHm(date);
    }
}
