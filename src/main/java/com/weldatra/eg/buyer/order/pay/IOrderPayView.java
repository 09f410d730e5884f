/*
 * Callback through which OrderPayPresenter delivers the raw pay order response.
 */
package com.weldatra.eg.buyer.order.pay;

import com.weldatra.eg.buyer.base.mvp.BaseView;

public interface IOrderPayView extends BaseView{
    //支付信息获取接口
    void showOrderPayResult(String result);
}
