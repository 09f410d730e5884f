/*
 * Sends the recovery SMS request for the given userName to the user/v1/send_foreget_sms_code path.
 * It passes the raw response string to the ISmsCodeView, or null on any error, so
 * showSmsCodeResult must accept null.
 */
package com.weldatra.eg.buyer.password;

import com.weldatra.eg.buyer.base.mvp.BaseModel;
import com.weldatra.eg.buyer.base.mvp.BasePresenter;
import com.weldatra.eg.buyer.base.mvp.SimpleMode;
import com.weldatra.eg.buyer.register.sms.ISmsCodeView;

public class ForgetPasswordPresenter extends BasePresenter {
    ISmsCodeView iSmsCodeView;

    public ForgetPasswordPresenter(ISmsCodeView iSmsCodeView) {
        super(iSmsCodeView);
        this.iSmsCodeView = iSmsCodeView;
    }

    @Override
    public BaseModel bindModel() {
        return new SimpleMode("user/v1/send_foreget_sms_code", this);
    }

    @Override
    public void onSuccess(String resposeResult) {
        iSmsCodeView.showSmsCodeResult(resposeResult);
    }

    @Override
    public void onError(Throwable ex, boolean isOnCallback) {
        iSmsCodeView.showSmsCodeResult(null);
    }

}
