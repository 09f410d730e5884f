/*
 * Callbacks a `BaseModel` uses to hand request outcomes back to its presenter.
 */
package com.weldatra.eg.buyer.base.mvp;

public interface IPresentCallback {
    public void onCallbackSuccess(String result);
    public void onCallbackError(Throwable ex, boolean isOnCallback);
    public void onFail(String msg);
}
