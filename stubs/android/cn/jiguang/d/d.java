// Stand-in for a JPush SDK internal class (compile-only, for cn/jiguang/c/f/b.java).
package cn.jiguang.d;

public class d {

    public static void h(String tag, String msg) {
    }
}
