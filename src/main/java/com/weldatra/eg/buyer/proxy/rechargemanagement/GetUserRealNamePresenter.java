/*
 * Looks up the real name for a customer account through the getUserRealName endpoint and passes
 * the raw reply to an IGetRealNameView. An empty success reply is passed on as it is; only a
 * request error reaches the view as null.
 */
package com.weldatra.eg.buyer.proxy.rechargemanagement;

import com.weldatra.eg.buyer.base.mvp.BaseModel;
import com.weldatra.eg.buyer.base.mvp.BasePresenter;
import com.weldatra.eg.buyer.base.mvp.SimpleMode;

/**
 * Description: 通过用户账号获取真实姓名
 */

public class GetUserRealNamePresenter extends BasePresenter {

    private IGetRealNameView iGetRealNameView;

    public GetUserRealNamePresenter(IGetRealNameView iGetRealNameView) {
        super(iGetRealNameView);
        this.iGetRealNameView = iGetRealNameView;
    }

    @Override
    public BaseModel bindModel() {
        return new SimpleMode("agent/v1/getUserRealName", this);
    }

    @Override
    public void onSuccess(String resposeResult) {
        iGetRealNameView.onGetRealName(resposeResult);
    }

    @Override
    public void onError(Throwable ex, boolean isOnCallback) {
        super.onError(ex, isOnCallback);
        iGetRealNameView.onGetRealName(null);
    }
}
