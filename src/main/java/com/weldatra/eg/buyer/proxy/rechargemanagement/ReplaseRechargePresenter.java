/*
 * Sends the recharge-for-customer request to user/v1/agent_transfer and forwards the raw reply to
 * an IReplaseRechargeView. Success and failure share one callback: a failed request reaches
 * onRechargeSuccess with null after the base error handling has run.
 */
package com.weldatra.eg.buyer.proxy.rechargemanagement;

import com.weldatra.eg.buyer.base.mvp.BaseModel;
import com.weldatra.eg.buyer.base.mvp.BasePresenter;
import com.weldatra.eg.buyer.base.mvp.SimpleMode;

/**
 * Description: 替客充值
 */

public class ReplaseRechargePresenter extends BasePresenter {

    private IReplaseRechargeView iReplaseRechargeView;

    public ReplaseRechargePresenter(IReplaseRechargeView iReplaseRechargeView) {
        super(iReplaseRechargeView);
        this.iReplaseRechargeView = iReplaseRechargeView;
    }

    @Override
    public BaseModel bindModel() {
        return new SimpleMode("user/v1/agent_transfer", this);
    }

    @Override
    public void onSuccess(String resposeResult) {
        iReplaseRechargeView.onRechargeSuccess(resposeResult);
    }

    @Override
    public void onError(Throwable ex, boolean isOnCallback) {
        super.onError(ex, isOnCallback);
        iReplaseRechargeView.onRechargeSuccess(null);
    }
}
