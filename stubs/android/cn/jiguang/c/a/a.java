// Stand-in for a JPush SDK internal class (compile-only, for cn/jiguang/c/f/b.java).
package cn.jiguang.c.a;

public class a {

    public static void j(String value) {
    }

    public static void k(String value) {
    }

    public static void l(String value) {
    }
}
