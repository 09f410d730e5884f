// Stand-in for a JPush SDK internal class (compile-only, for cn/jiguang/c/f/b.java).
package cn.jiguang.f;

import android.content.Context;

public class a {
    public static String a_4 = "";

    public static String a(Context context, String value) {
        return value;
    }

    public static String c(Context context, String defaultValue) {
        return defaultValue;
    }

    public static String e(Context context, String defaultValue) {
        return defaultValue;
    }

    public static String f(Context context) {
        return "";
    }

    public static String g(Context context) {
        return "";
    }
}
