/*
 * Callback receiving the raw recharge-history reply, or null when it is empty or the request
 * fails.
 */
package com.weldatra.eg.buyer.proxy.rechargemanagement;

import com.weldatra.eg.buyer.base.mvp.BaseView;

/**
 * Description: 代理充值历史
 */

public interface IRechargeHistoryView extends BaseView {
    void onGetRechargeHistory(String data);
}
