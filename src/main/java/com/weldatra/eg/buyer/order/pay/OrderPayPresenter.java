/*
 * Ties order/v1/add_store_pay_order to a SimpleMode model and hands each successful response
 * string, unparsed, to IOrderPayView. OrderPayActivity sends the order ids and chosen channel, and
 * reads code and result from the reply.
 */
package com.weldatra.eg.buyer.order.pay;

import com.weldatra.eg.buyer.base.mvp.BaseModel;
import com.weldatra.eg.buyer.base.mvp.BasePresenter;
import com.weldatra.eg.buyer.base.mvp.SimpleMode;

/**
 * 订单支付
 */
public class OrderPayPresenter extends BasePresenter{

    private IOrderPayView iOrderPayView;

    public OrderPayPresenter(IOrderPayView iOrderPayView) {
        super(iOrderPayView);
        this.iOrderPayView = iOrderPayView;
    }


    @Override
    public BaseModel bindModel() {
        return new SimpleMode("order/v1/add_store_pay_order",this);
    }

    @Override
    public void onSuccess(String resposeResult) {
        iOrderPayView.showOrderPayResult(resposeResult);
    }

}
