/*
 * Callbacks through which a presenter reports a request's start, success and failure to the
 * screen.
 */
package com.weldatra.eg.buyer.base.mvp;

public interface BaseView {
    public void onLoadStart(boolean isshow);
    public void onLoadSuccess();
    public void onLoadFail(Throwable ex, boolean isOnCallback);

}
