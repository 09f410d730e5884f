/*
 * Converts distances, timestamps, phone numbers, prices and HTML snippets into display strings,
 * and builds spannable text with colored or struck-through parts. Each date method creates its own
 * SimpleDateFormat in the default locale, and the Long overloads wrap the value in a Date before
 * delegating to the Date versions. xmlStrFormat fills a string resource with a parameter and can
 * color that parameter through getColorStr.
 */
package com.weldatra.eg.buyer.utils;

import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.StrikethroughSpan;
import android.widget.TextView;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 格式化工具类
 *
 */
public class StringFomatUtils {

    /**
     * 使用locale默认表示方式
     */
    private static Locale locale = Locale.getDefault();

    /**
     * 小于1000m时以m显示，否则以km显示并保留一位小数
     *
     * @param distance 距离
     */
    public static String formatDistance(Integer distance) {
        // Rounds to one decimal place in km: 1549 → 1549/100.0 = 15.49 → round 15 → 1.5 → "1.5km";
        // 999 stays "999m". A null distance throws on unboxing.
        if (distance > 999) {
            return (Math.round(distance / 100.0) / 10.0) + "km";
        }
        return (distance + "m");
    }

    public static String formatYMD(Date date) {
        // A new formatter per call keeps SimpleDateFormat, which holds mutable state, from being
        // shared across threads.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", locale);
        return format.format(date);
    }

    public static String formatYM(Date date) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM", locale);
        return format.format(date);
    }

    public static String formatHMS(Date date) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", locale);
        return format.format(date);
    }

    public static String formatYMDHM(Date date) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy.MM.dd HH:mm", locale);
        return format.format(date);
    }

    /**
     * yyyy-MM-dd HH:mm
     */
    public static String formatYMDHM2(Date date) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm", locale);
        return format.format(date);
    }

    /**
     * yyyy-MM-dd HH:mm
     */
    public static String formatYMDHM2(Long millisecond) {
        return formatYMDHM2(new Date(millisecond));
    }

    public static String formatYMD(Long millisecond) {
        // A null timestamp gives an empty string instead of formatting.
        if (millisecond == null) {
            return "";
        }
        return formatYMD(new Date(millisecond));
    }

    public static String formatYM(Long millisecond) {
        if (millisecond == null) {
            return "";
        }
        return formatYM(new Date(millisecond));
    }

    public static String formatYMDHM(Long millisecond) {
        if (millisecond == null) {
            return "";
        }
        return formatYMDHM(new Date(millisecond));
    }

    public static String formatHMS(Long millisecond) {
        if (millisecond == null) {
            return "";
        }
        return formatHMS(new Date(millisecond));
    }

    /**
     * 格式化手机号
     */
    public static String formatMobileStr(String mobileStr) {
        String returnStr = "";
        // Strings shorter than 8 characters, or empty or null ones, return "". Otherwise
        // characters 3 to 6 are masked, e.g. "13812345678" becomes "138****5678".
        if (!TextUtils.isEmpty(mobileStr) && mobileStr.length() >= 8) {
            StringBuffer strBuffer = new StringBuffer(mobileStr);
            strBuffer.replace(3, 7, "****");
            returnStr = strBuffer.toString();
        }

        return returnStr;
    }

    /**
     * 给字符串中指定的子串设置颜色
     *
     * @param source       原字符串
     * @param target       需要设置颜色的字符串
     * @param targetColorId 设置颜色的id
     */
    public static SpannableString getColorStr(String source, String target, int targetColorId) {
        SpannableString tvFrom = new SpannableString(source);
        // Only the first occurrence of target is colored; the span runs from its start index to
        // start plus target length.
        int fromStart = source.indexOf(target);
        int fromEnd = fromStart + target.length();
        tvFrom.setSpan(new ForegroundColorSpan(UIUtils.getColor(targetColorId)),
                fromStart, fromEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return tvFrom;
    }

    /**
     *
     * @param param 需要拼接的字符串参数
     * @param strResource 字符串资源id
     * @return 返回拼接之后的字符串
     */
    public static SpannableString xmlStrFormat(String param, int strResource){
        return xmlStrFormat(param, strResource, -1);
    }

    /**
     *
     * @param param 需要拼接的字符串参数
     * @param strResource 字符串资源id
     * @param colorId 颜色资源id,
     * @return 返回拼接之后的字符串
     */
    public static SpannableString xmlStrFormat(String param,int strResource, int colorId){
        // An empty or null param gives empty text. A colorId of -1 means plain formatting, and any
        // other value colors the inserted param in the formatted string.
        SpannableString str;
        if(TextUtils.isEmpty(param)){
            str = new SpannableString("");
        }else{
            String foemartStr = String.format(UIUtils.getString(strResource), param);
            if(colorId != -1){
                str = getColorStr(foemartStr, param, colorId);
            }else{
                str = new SpannableString(foemartStr);
            }
        }
        return str;
    }

    /**
     * 正则表达式:img标签的格式
     */
    private static final String imgRegex = "<img.*?/>";
    /**
     * 去除img标签
     */
    public static String trimImageUrl(String str){
        Pattern p = Pattern.compile(imgRegex);
        Matcher m = p.matcher(str);
        // find only checks for a match; replaceAll then recompiles the pattern and strips every
        // self-closed img tag.
        if(m.find()){
            return str.replaceAll(imgRegex,"");
        }else{
            return str;
        }
    }

    /**
     * 格式化数据
     * @param value 要格式化的数值 xxx.xx元
     */
    public static String formatNumber(Object value){
        // Always two decimal places, e.g. 3.456 gives "3.46" and 5 gives "5.00"; value must be a
        // number that DecimalFormat accepts.
        DecimalFormat df=new DecimalFormat("0.00");//格式化小数
        return df.format(value);//返回的是String类型
    }

    /**
     * 设置删除线
     */
    public static void setStrikeText(TextView tv){
        // The strikethrough spans the whole current text, so it must run after the final text is
        // set; setting new text afterwards drops it.
        SpannableString ss=new SpannableString(tv.getText());
        ss.setSpan(new StrikethroughSpan(), 0, tv.getText().length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        tv.setText(ss);
    }
}
