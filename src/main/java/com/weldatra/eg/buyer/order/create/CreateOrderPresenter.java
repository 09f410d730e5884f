/*
 * Ties the store order creation path order/v1/add_store_order_new to a SimpleMode model for this
 * presenter, and passes each successful response string to ICreateOrderView.showCreateOrderResult
 * without parsing it.
 */
package com.weldatra.eg.buyer.order.create;

import com.weldatra.eg.buyer.base.mvp.BaseModel;
import com.weldatra.eg.buyer.base.mvp.BasePresenter;
import com.weldatra.eg.buyer.base.mvp.SimpleMode;

/**
 * 创建订单
 */
public class CreateOrderPresenter extends BasePresenter {


    private ICreateOrderView iCreateOrderView;

    public CreateOrderPresenter(ICreateOrderView view) {
        super(view);
        iCreateOrderView = view;
    }

    @Override
    public BaseModel bindModel() {
        return new SimpleMode("order/v1/add_store_order_new", this);
    }

    @Override
    public void onSuccess(String resposeResult) {
        iCreateOrderView.showCreateOrderResult(resposeResult);
    }
}
