/*
 * Callback for a recharge-for-customer request; data is the raw reply, or null if the request
 * failed.
 */
package com.weldatra.eg.buyer.proxy.rechargemanagement;

import com.weldatra.eg.buyer.base.mvp.BaseView;

/**
 * Description: 替客充值
 */

public interface IReplaseRechargeView extends BaseView{
    void onRechargeSuccess(String data);
}
