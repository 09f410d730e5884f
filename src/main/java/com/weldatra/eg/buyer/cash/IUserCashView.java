/*
 * Callback through which UserCashPresenter delivers a user history page or null.
 */
package com.weldatra.eg.buyer.cash;

import com.weldatra.eg.buyer.base.mvp.BaseView;

import java.util.List;

public interface IUserCashView extends BaseView{
    public void onUserCashHistory(List<CashOrderform> data);
}
