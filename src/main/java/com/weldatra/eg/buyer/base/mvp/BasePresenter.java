/*
 * Links a `BaseView` to a `BaseModel`: `load` or `loadForGet` signals the view and starts the
 * request, and the model's callbacks come back here. Success and error notify the view first, then
 * the subclass's `onSuccess` or `onError`.
 */
package com.weldatra.eg.buyer.base.mvp;

import java.util.Map;
import java.util.Set;

public abstract class BasePresenter implements IPresentCallback {
    private BaseModel mBaseModel;
    private BaseView mBaseView;

    public BasePresenter(BaseView baseView){
        mBaseView=baseView;
        // `bindModel` runs inside the constructor, before the subclass's fields are initialised,
        // so it must not depend on them.
        mBaseModel=bindModel();
    }
    public final void load(Map<String,Object> params,String body, final boolean isshow) {
        // The view is told first, so its loading state is set before the request goes out.
        mBaseView.onLoadStart(isshow);
        mBaseModel.doHttp(params,body);

    }
    public final void loadForGet(Set<String> params, final boolean isshow) {
        mBaseView.onLoadStart(isshow);
        mBaseModel.doHttpForGet(params);

    }
    @Override
    public final void onCallbackSuccess(String result) {
        System.out.println("BasePresenter : callback onCallbackSuccess");
        mBaseView.onLoadSuccess();
        onSuccess(result);
    }

    @Override
    public void onFail(String msg) {
    }

    @Override
    public final void onCallbackError(Throwable ex, boolean isOnCallback) {
        mBaseView.onLoadFail(ex, isOnCallback);
        onError(ex, isOnCallback);
    }

    public void onError(Throwable ex, boolean isOnCallback){
    }

    public abstract BaseModel bindModel();
    public abstract void onSuccess(String result);

}
