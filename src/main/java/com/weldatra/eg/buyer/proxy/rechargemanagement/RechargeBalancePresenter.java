/*
 * Requests the agent's offline wallet balance from agent_offlineWallet. A non-empty JSON reply is
 * turned into an OilOfflineAgentWallet with GsonUtils and handed to an IRechargeBalanceView. An
 * empty reply and any request error both reach the view as null, so the view has one case for no
 * balance.
 */
package com.weldatra.eg.buyer.proxy.rechargemanagement;

import android.text.TextUtils;

import com.weldatra.eg.buyer.base.mvp.BaseModel;
import com.weldatra.eg.buyer.base.mvp.BasePresenter;
import com.weldatra.eg.buyer.base.mvp.SimpleMode;
import com.weldatra.eg.buyer.utils.GsonUtils;

/**
 * Description: 代理账户充值余额
 */

public class RechargeBalancePresenter extends BasePresenter {

    private IRechargeBalanceView iRechargeBalanceView;

    public RechargeBalancePresenter(IRechargeBalanceView iRechargeBalanceView) {
        super(iRechargeBalanceView);
        this.iRechargeBalanceView = iRechargeBalanceView;

    }

    @Override
    public BaseModel bindModel() {
        return new SimpleMode("agent/v1/agent_offlineWallet", this);
    }

    @Override
    public void onSuccess(String resposeResult) {
        if (!TextUtils.isEmpty(resposeResult)){
            // Parsing is done here in the presenter, so the view only ever sees the typed wallet.
            OilOfflineAgentWallet oilOfflineAgentWallet = GsonUtils.jsonToObject(resposeResult, OilOfflineAgentWallet.class);
            iRechargeBalanceView.onGetBalance(oilOfflineAgentWallet);
        }else {
            iRechargeBalanceView.onGetBalance(null);
        }

    }

    @Override
    public void onError(Throwable ex, boolean isOnCallback) {
        super.onError(ex, isOnCallback);
        iRechargeBalanceView.onGetBalance(null);
    }
}
