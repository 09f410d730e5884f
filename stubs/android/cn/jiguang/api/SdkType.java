// Stand-in for the JPush SDK's cn.jiguang.api.SdkType (compile-only, for cn/jiguang/c/f/b.java).
package cn.jiguang.api;

public enum SdkType {
    JPUSH, JANALYTICS, JSHARE
}
