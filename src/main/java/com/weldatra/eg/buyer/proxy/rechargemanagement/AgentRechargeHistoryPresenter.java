/*
 * Fetches the agent's recharge history from the agent_recharge_record endpoint and hands the raw
 * reply string to an IRechargeHistoryView. The view gets either a non-empty reply or null, so null
 * covers both an empty reply and a failed request.
 */
package com.weldatra.eg.buyer.proxy.rechargemanagement;

import android.text.TextUtils;

import com.weldatra.eg.buyer.base.mvp.BaseModel;
import com.weldatra.eg.buyer.base.mvp.BasePresenter;
import com.weldatra.eg.buyer.base.mvp.SimpleMode;

/**
 * Description: 代理充值历史记录
 */

public class AgentRechargeHistoryPresenter extends BasePresenter {

    private IRechargeHistoryView iRechargeHistoryView;

    public AgentRechargeHistoryPresenter(IRechargeHistoryView iRechargeHistoryView) {
        super(iRechargeHistoryView);
        this.iRechargeHistoryView = iRechargeHistoryView;
    }

    @Override
    public BaseModel bindModel() {
        return new SimpleMode("agent/v1/agent_recharge_record", this);
    }

    @Override
    public void onSuccess(String resposeResult) {
        if (!TextUtils.isEmpty(resposeResult)) {
            iRechargeHistoryView.onGetRechargeHistory(resposeResult);
        } else {
            iRechargeHistoryView.onGetRechargeHistory(null);
        }
    }

    @Override
    public void onError(Throwable ex, boolean isOnCallback) {
        // The base error handling runs first, then the view is answered with null so it always
        // gets a callback, even when the request fails.
        super.onError(ex, isOnCallback);
        iRechargeHistoryView.onGetRechargeHistory(null);
    }
}
