/*
 * Loads one page of the agent withdrawal history from "mall/v1/cash_agent_list" and passes the
 * parsed list to an IAgentCashView. An empty body and a request error both reach the view as null,
 * so the view gets a callback on every outcome.
 */
package com.weldatra.eg.buyer.cash;

import android.text.TextUtils;

import com.weldatra.eg.buyer.base.mvp.BaseModel;
import com.weldatra.eg.buyer.base.mvp.BasePresenter;
import com.weldatra.eg.buyer.base.mvp.SimpleMode;
import com.weldatra.eg.buyer.utils.GsonUtils;

import java.util.List;

public class AgentCashPresenter extends BasePresenter {

    private IAgentCashView iCashHistoryView;
    public AgentCashPresenter(IAgentCashView iView) {
        super(iView);
        iCashHistoryView = iView;
    }

    @Override
    public BaseModel bindModel() {
        return new SimpleMode("mall/v1/cash_agent_list", this);
    }

    @Override
    public void onSuccess(String resposeResult) {
        if (TextUtils.isEmpty(resposeResult)) {
            iCashHistoryView.onAgentCashHistory(null);
            return;
        }

        // The body is read as a JSON array of CashOrderform, and whatever jsonToList returns goes
        // to the view unchanged.
        List<CashOrderform> cashOrderforms = GsonUtils.jsonToList(resposeResult, CashOrderform.class);
        iCashHistoryView.onAgentCashHistory(cashOrderforms);

    }

    @Override
    public void onError(Throwable ex, boolean isOnCallback) {
        iCashHistoryView.onAgentCashHistory(null);
    }
}
