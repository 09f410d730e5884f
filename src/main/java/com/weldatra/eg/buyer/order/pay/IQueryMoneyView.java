/*
 * Callback through which QueryRechargeMoneyPresenter delivers the raw wallet response text.
 */
package com.weldatra.eg.buyer.order.pay;

import com.weldatra.eg.buyer.base.mvp.BaseView;

public interface IQueryMoneyView extends BaseView {
    //查询离线卡余额接口
    void showQueryMoneyResult(String result);
}
