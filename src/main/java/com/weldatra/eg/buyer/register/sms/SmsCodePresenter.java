/*
 * Sends an SMS code request to user/v1/send_sms_code and reports to an ISmsCodeView: the raw body
 * on success, null on error.
 */
package com.weldatra.eg.buyer.register.sms;

import com.weldatra.eg.buyer.base.mvp.BaseModel;
import com.weldatra.eg.buyer.base.mvp.BasePresenter;
import com.weldatra.eg.buyer.base.mvp.SimpleMode;

public class SmsCodePresenter extends BasePresenter {

    ISmsCodeView iSmsCodeView;

    public SmsCodePresenter(ISmsCodeView iSmsCodeView) {
        super(iSmsCodeView);
        this.iSmsCodeView = iSmsCodeView;
    }

    @Override
    public BaseModel bindModel() {
        return new SimpleMode("user/v1/send_sms_code", this);
    }

    @Override
    public void onSuccess(String resposeResult) {
        iSmsCodeView.showSmsCodeResult(resposeResult);
    }

    @Override
    public void onError(Throwable ex, boolean isOnCallback) {
        // RegisterActivity's showSmsCodeResult reports this null as a failed send.
        iSmsCodeView.showSmsCodeResult(null);
    }
}
