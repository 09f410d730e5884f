// Stand-in for a JPush SDK internal class (compile-only, for cn/jiguang/c/f/b.java).
package cn.jiguang.c.d;

public class a {

    public static void a() {
    }

    public static String c(String sdkType, String defaultValue) {
        return defaultValue;
    }
}
