/*
 * Fetches the promoted-store list from "seller/v1/promote_store_list" and passes the reply body
 * unchanged to the view. onError is empty, so after a failure the view gets no callback and its
 * list stays as it was.
 */
package com.weldatra.eg.buyer.personalcenter.store;

import com.weldatra.eg.buyer.base.mvp.BaseModel;
import com.weldatra.eg.buyer.base.mvp.BasePresenter;
import com.weldatra.eg.buyer.base.mvp.SimpleMode;

public class StoresPresenter extends BasePresenter {

    private IStoresView iStoresView;

    public StoresPresenter(IStoresView iStoresView) {
        super(iStoresView);
        this.iStoresView = iStoresView;
    }

    @Override
    public BaseModel bindModel() {
        return new SimpleMode("seller/v1/promote_store_list", this);
    }

    @Override
    public void onSuccess(String resposeResult) {
        iStoresView.showStoresListResult(resposeResult);
    }

    @Override
    public void onError(Throwable ex, boolean isOnCallback) {

    }
}
