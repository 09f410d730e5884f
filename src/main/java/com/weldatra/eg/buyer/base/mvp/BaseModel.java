/*
 * Network layer of the MVP setup: it sends a request to its API through `HttpRequest` and acts as
 * that request's callback. Each outcome goes first to the presenter through `IPresentCallback`,
 * then to the subclass hook. The three forwarding methods are final, so subclasses react only
 * through `onModeSuccess`, `onModeError` and `onModeFail`.
 */
package com.weldatra.eg.buyer.base.mvp;

import android.text.TextUtils;

import com.weldatra.eg.buyer.utils.HttpRequest;
import com.weldatra.eg.buyer.utils.NetworkUtils;
import com.weldatra.eg.buyer.utils.ShowToast;
import com.weldatra.eg.buyer.utils.UIUtils;

import java.util.Map;
import java.util.Set;

import org.xutils.common.Callback;

public abstract class BaseModel implements HttpRequest.CommonCallbackExtra {
    private String mApi;
    private IPresentCallback mCallback;

    public BaseModel(String api, IPresentCallback callback) {
        this.mApi = api;
        this.mCallback = callback;
    }

    @Override
    public final void onSuccess(String result) {
        // The presenter is told before the model's own hook runs, so view updates happen before
        // any model-side handling.
        mCallback.onCallbackSuccess(result);
        onModeSuccess(result);
    }

    @Override
    public final void onFail(String msg) {
        mCallback.onFail(msg);
        onModeFail(msg);
    }


    @Override
    public final void onError(Throwable ex, boolean isOnCallback) {
        mCallback.onCallbackError(ex, isOnCallback);
        onModeError(ex, isOnCallback);
    }

    @Override
    public void onCancelled(Callback.CancelledException cex) {

    }

    @Override
    public void onFinished() {

    }

    public void doHttp(Map<String, Object> params,String body) {
        // When no network is available, a toast is shown but the request is still sent.
        if (!NetworkUtils.isNetworkAvailable(UIUtils.getContext())) {
            ShowToast.show(UIUtils.getContext(),"网络连接失败");
        }
        // A request is sent only when `body` is null or empty, and then it goes as a POST with the
        // map parameters. A non-empty body sends nothing.
        if(TextUtils.isEmpty(body)) {
            System.out.println("map");
            HttpRequest.sendPostWithMap(mApi, params, this);
        }
    }
    public void doHttpForGet(Set<String> params) {
        if (!NetworkUtils.isNetworkAvailable(UIUtils.getContext())) {
            ShowToast.show(UIUtils.getContext(),"网络连接失败");
        }
        HttpRequest.sendGet(mApi, params, this);
    }

    protected abstract void onModeSuccess(String result);
    protected abstract void onModeError(Throwable ex, boolean isOnCallback);
    protected abstract void onModeFail(String msg);
}
