// Stand-in for a JPush SDK internal class (compile-only, for cn/jiguang/c/f/b.java).
package cn.jiguang.f;

public class h {

    public static boolean a(String value) {
        return value == null || value.length() == 0;
    }
}
