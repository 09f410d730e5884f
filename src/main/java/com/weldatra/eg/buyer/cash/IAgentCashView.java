/*
 * Callback through which both agent presenters deliver a history page or null.
 */
package com.weldatra.eg.buyer.cash;

import com.weldatra.eg.buyer.base.mvp.BaseView;

import java.util.List;

public interface IAgentCashView extends BaseView{
    public void onAgentCashHistory(List<CashOrderform> data);
}
