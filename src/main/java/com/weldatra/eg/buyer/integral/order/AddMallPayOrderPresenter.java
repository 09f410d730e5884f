/*
 * Submits a points payment for mall orders and turns the reply into a success flag and a message
 * for an IMallPayView. Every path, transport errors included, ends in one onMallPayResult call.
 */
package com.weldatra.eg.buyer.integral.order;

import com.weldatra.eg.buyer.base.BaseBean;
import com.weldatra.eg.buyer.base.mvp.BaseModel;
import com.weldatra.eg.buyer.base.mvp.BasePresenter;
import com.weldatra.eg.buyer.base.mvp.SimpleMode;
import com.weldatra.eg.buyer.integral.IMallPayView;
import com.weldatra.eg.buyer.utils.GsonUtils;

public class AddMallPayOrderPresenter extends BasePresenter {

    private IMallPayView iMallPayView;

    public AddMallPayOrderPresenter(IMallPayView iMallPayView) {
        super(iMallPayView);
        this.iMallPayView = iMallPayView;
    }

    @Override
    public BaseModel bindModel() {
        return new SimpleMode("mall/v1/add_mall_pay_orderform", this);
    }

    @Override
    public void onSuccess(String resposeResult) {
        BaseBean result = GsonUtils.jsonToObject(resposeResult, BaseBean.class);
        boolean rs = false;
        // The fixed failure text is kept when the body cannot be parsed into a bean.
        String msg = "支付失败";
        if (result != null) {
            if (result.getCode() == 1) {
                rs = true;
                msg = "支付成功";
            } else {
                // For any code other than 1, the server's result text replaces the fixed text, so
                // the caller gets the server's own reason for the refusal.
                msg = result.getResult();
            }
        }
        iMallPayView.onMallPayResult(rs, msg);
    }

    @Override
    public void onError(Throwable ex, boolean isOnCallback) {
        super.onError(ex, isOnCallback);
        iMallPayView.onMallPayResult(false, "支付失败");
    }
}
