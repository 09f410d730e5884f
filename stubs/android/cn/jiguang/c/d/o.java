// Stand-in for a JPush SDK internal class (compile-only, for cn/jiguang/c/f/b.java).
package cn.jiguang.c.d;

import android.content.Context;

public class o {

    public static String a(Context context) {
        return "";
    }

    public static String b(Context context) {
        return "";
    }
}
