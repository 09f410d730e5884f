/*
 * Requests a cash SMS code from user/v1/send_cash_sms_code and reports to an ISmsCodeView: the raw
 * body on success, null on error.
 */
package com.weldatra.eg.buyer.register.sms;

import com.weldatra.eg.buyer.base.mvp.BaseModel;
import com.weldatra.eg.buyer.base.mvp.BasePresenter;
import com.weldatra.eg.buyer.base.mvp.SimpleMode;

public class CashSmsPresenter extends BasePresenter {

    ISmsCodeView iSmsCodeView;

    public CashSmsPresenter(ISmsCodeView iSmsCodeView) {
        super(iSmsCodeView);
        this.iSmsCodeView = iSmsCodeView;
    }

    @Override
    public BaseModel bindModel() {
        return new SimpleMode("user/v1/send_cash_sms_code", this);
    }

    @Override
    public void onSuccess(String resposeResult) {
        iSmsCodeView.showSmsCodeResult(resposeResult);
    }

    @Override
    public void onError(Throwable ex, boolean isOnCallback) {
        // The view receives null on error, so showSmsCodeResult must accept null.
        iSmsCodeView.showSmsCodeResult(null);
    }
}
