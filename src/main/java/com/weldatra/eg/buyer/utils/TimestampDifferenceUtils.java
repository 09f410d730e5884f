/*
 * Splits a duration in milliseconds into day, hour, minute and second fields, each as a
 * zero-padded string for countdown display. The hour and second values are also available as
 * longs.
 */
package com.weldatra.eg.buyer.utils;

public class TimestampDifferenceUtils {

    private static long millisPerDay = 24*60*60*1000;//一天的毫秒数
    private static long millisPerHour = 60*60*1000;//一小时的毫秒数
    private static long millisPerMinute = 60*1000;//一分钟的毫秒数
    private static long millisPerSecond = 1000;//一秒钟的毫秒数

    /**获取天**/ public static String getDay(long millis){
        // Days are not wrapped, so they can exceed two digits. For example, 90061000 ms gives day
        // 1, hour 1, minute 1 and second 1, shown as "01" each.
        long day = millis /millisPerDay;
        return day<10?("0"+day):String.valueOf(day);
    }

    /**获取时**/ public static String getHour(long millis){
        long hour = getLongHour(millis);
        return hour<10?("0"+hour):String.valueOf(hour);
    }

    public static long getLongHour(long millis) {
        // Removes whole days before dividing, so the result is 0 to 23.
        return (millis % millisPerDay)/millisPerHour;
    }

    /**获取分**/ public static String getMinute(long millis){
        // The extra modulo by a day is implied by the modulo by an hour; the result is 0 to 59.
        long minute = (millis % millisPerDay % millisPerHour)/millisPerMinute;
        return minute<10?("0"+minute):String.valueOf(minute);
    }

    /**获取秒**/ public static String getSecond(long millis){
        long second = getLongSecond(millis);
        return second<10?("0"+second):String.valueOf(second);
    }

    public static long getLongSecond(long millis) {
        return (millis % millisPerDay % millisPerHour % millisPerMinute) / millisPerSecond;
    }
}
