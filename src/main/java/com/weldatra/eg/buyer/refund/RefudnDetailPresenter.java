/*
 * Fetches refund or return details from the goods_refund_return endpoint through a SimpleMode
 * bound to this presenter. The unparsed response string goes straight to the view. Any request
 * error instead gives the view a fixed failure text.
 */
package com.weldatra.eg.buyer.refund;

import com.weldatra.eg.buyer.base.mvp.BaseModel;
import com.weldatra.eg.buyer.base.mvp.BasePresenter;
import com.weldatra.eg.buyer.base.mvp.SimpleMode;

public class RefudnDetailPresenter extends BasePresenter {
    IRefundDetailView iRefundDetailView;

    public RefudnDetailPresenter(IRefundDetailView view) {
        super(view);
        iRefundDetailView = view;
    }

    @Override
    public BaseModel bindModel() {
        return new SimpleMode("refund/v1/goods_refund_return", this);
    }

    @Override
    public void onSuccess(String resposeResult) {
        iRefundDetailView.onRefundDetail(resposeResult);
    }

    @Override
    public void onError(Throwable ex, boolean isOnCallback) {
        iRefundDetailView.onRefundFail("请求失败");
    }
}
