/*
 * Callback receiving the agent's parsed offline wallet, or null when the reply is empty or fails.
 */
package com.weldatra.eg.buyer.proxy.rechargemanagement;

import com.weldatra.eg.buyer.base.mvp.BaseView;

/**
 * Description: 代理账户充值余额
 */

public interface IRechargeBalanceView extends BaseView{
    void onGetBalance(OilOfflineAgentWallet data);
}
