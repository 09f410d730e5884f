/*
 * Sends a card deletion to mall/v1/del_oil_card and hands the response body to
 * showDeleteAddressResult of IDeleteAddressView from the address settings. A screen that deletes
 * cards therefore implements that address callback. Errors reach no view.
 */
package com.weldatra.eg.buyer.personalcenter.youka;

import com.weldatra.eg.buyer.base.mvp.BaseModel;
import com.weldatra.eg.buyer.base.mvp.BasePresenter;
import com.weldatra.eg.buyer.base.mvp.SimpleMode;
import com.weldatra.eg.buyer.setting.address.IDeleteAddressView;

public class DeleteYoukaPresenter extends BasePresenter {
    IDeleteAddressView iDeleteAddressView;
    public DeleteYoukaPresenter(IDeleteAddressView mvpView) {
        super(mvpView);
        this.iDeleteAddressView=mvpView;
    }

    @Override
    public BaseModel bindModel() {
        return new SimpleMode("mall/v1/del_oil_card",this);
    }

    @Override
    public void onSuccess(String resposeResult) {
        iDeleteAddressView.showDeleteAddressResult(resposeResult);
    }

    @Override
    public void onError(Throwable ex, boolean isOnCallback) {

    }
}
