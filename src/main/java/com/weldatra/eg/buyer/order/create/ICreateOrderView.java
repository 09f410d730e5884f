/*
 * Callback through which CreateOrderPresenter delivers the raw order creation response.
 */
package com.weldatra.eg.buyer.order.create;

import com.weldatra.eg.buyer.base.mvp.BaseView;

/**
 * 创建订单接口
 */
public interface ICreateOrderView extends BaseView {
    void showCreateOrderResult(String result);
}
