/*
 * Loads one page of a user's withdrawal history from "mall/v1/cash_user_list" and passes the
 * parsed list to an IUserCashView. An empty body and a request error both reach the view as null,
 * so the view always gets a callback and can clear its loading state.
 */
package com.weldatra.eg.buyer.cash;

import android.text.TextUtils;

import com.weldatra.eg.buyer.base.mvp.BaseModel;
import com.weldatra.eg.buyer.base.mvp.BasePresenter;
import com.weldatra.eg.buyer.base.mvp.SimpleMode;
import com.weldatra.eg.buyer.utils.GsonUtils;

import java.util.List;

public class UserCashPresenter extends BasePresenter {

    private IUserCashView iUserCashView;
    public UserCashPresenter(IUserCashView iView) {
        super(iView);
        iUserCashView = iView;
    }

    @Override
    public BaseModel bindModel() {
        return new SimpleMode("mall/v1/cash_user_list", this);
    }

    @Override
    public void onSuccess(String resposeResult) {
        if (TextUtils.isEmpty(resposeResult)) {
            iUserCashView.onUserCashHistory(null);
            return;
        }

        List<CashOrderform> cashApplyForms = GsonUtils.jsonToList(resposeResult, CashOrderform.class);
        iUserCashView.onUserCashHistory(cashApplyForms);


    }

    @Override
    public void onError(Throwable ex, boolean isOnCallback) {
        // The base error handler runs first, then the view is told there is no data.
        super.onError(ex, isOnCallback);
        iUserCashView.onUserCashHistory(null);
    }
}
