/*
 * Loads one page of agent recharge history from "mall/v1/cash_offline_list" and reports it through
 * the same IAgentCashView callback as AgentCashPresenter. The receiver therefore cannot tell the
 * two lists apart; CashHistoryActivity decides which presenter to start from its "isrecharge"
 * extra.
 */
package com.weldatra.eg.buyer.cash;

import android.text.TextUtils;

import com.weldatra.eg.buyer.base.mvp.BaseModel;
import com.weldatra.eg.buyer.base.mvp.BasePresenter;
import com.weldatra.eg.buyer.base.mvp.SimpleMode;
import com.weldatra.eg.buyer.utils.GsonUtils;

import java.util.List;

public class AgentRechargeCashPresenter extends BasePresenter {

    private IAgentCashView iCashHistoryView;
    public AgentRechargeCashPresenter(IAgentCashView iView) {
        super(iView);
        iCashHistoryView = iView;
    }

    @Override
    public BaseModel bindModel() {
        return new SimpleMode("mall/v1/cash_offline_list", this);
    }

    @Override
    public void onSuccess(String resposeResult) {
        if (TextUtils.isEmpty(resposeResult)) {
            iCashHistoryView.onAgentCashHistory(null);
            return;
        }

        List<CashOrderform> cashOrderforms = GsonUtils.jsonToList(resposeResult, CashOrderform.class);
        iCashHistoryView.onAgentCashHistory(cashOrderforms);

    }

    @Override
    public void onError(Throwable ex, boolean isOnCallback) {
        // A failed request is reported as null, the same as an empty body.
        iCashHistoryView.onAgentCashHistory(null);
    }
}
