package com.weldatra.eg.buyer.refund;

import com.weldatra.eg.buyer.base.BaseBean;
import com.weldatra.eg.buyer.base.mvp.BaseModel;
import com.weldatra.eg.buyer.base.mvp.BasePresenter;
import com.weldatra.eg.buyer.base.mvp.SimpleMode;
import com.weldatra.eg.buyer.utils.GsonUtils;

/**
 * Submits a return application. Only a response code of "1" counts as success; a refusal's message
 * reaches the view, as does any other reply's (an empty one for a reply without a message).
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
        BaseBean bean = GsonUtils.jsonToObject(resposeResult, BaseBean.class);
        if (bean != null && Integer.valueOf(1).equals(bean.getCode())) {
            iRefundView.refundSuccess();
        }
    }

    @Override
    public void onFail(String msg) {
        iRefundView.RefundFail(msg);
    }
}
