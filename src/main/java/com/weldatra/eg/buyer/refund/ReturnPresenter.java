package com.weldatra.eg.buyer.refund;

import com.weldatra.eg.buyer.base.mvp.BaseModel;
import com.weldatra.eg.buyer.base.mvp.BasePresenter;
import com.weldatra.eg.buyer.base.mvp.SimpleMode;

/**
 * Submits a return application. Any successful response counts as success, and the body is not
 * checked.
 */
public class ReturnPresenter extends BasePresenter {
    IRefundView iRefundView;

    public ReturnPresenter(IRefundView view) {
        super(view);
        iRefundView = view;
    }

    @Override
    public BaseModel bindModel() {
        return new SimpleMode("refund/v1/apply_goods_return", this);
    }

    @Override
    public void onSuccess(String resposeResult) {
        iRefundView.refundSuccess();
    }
}
