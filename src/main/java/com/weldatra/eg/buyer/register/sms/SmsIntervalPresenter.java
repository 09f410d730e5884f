/*
 * Queries user/v1/sms_interval and passes the raw body, or null on error, to getSmsIntervalResult;
 * RegisterActivity sends the SMS code only after this answers with code 1.
 */
package com.weldatra.eg.buyer.register.sms;

import com.weldatra.eg.buyer.base.mvp.BaseModel;
import com.weldatra.eg.buyer.base.mvp.BasePresenter;
import com.weldatra.eg.buyer.base.mvp.SimpleMode;

public class SmsIntervalPresenter extends BasePresenter {

    ISmsIntervalView iSmsIntervalView;

    public SmsIntervalPresenter(ISmsIntervalView iSmsIntervalView) {
        super(iSmsIntervalView);
        this.iSmsIntervalView = iSmsIntervalView;
    }

    @Override
    public BaseModel bindModel() {
        return new SimpleMode("user/v1/sms_interval", this);
    }

    @Override
    public void onSuccess(String resposeResult) {
        iSmsIntervalView.getSmsIntervalResult(resposeResult);
    }

    @Override
    public void onError(Throwable ex, boolean isOnCallback) {
        // RegisterActivity ignores this null and sends no code.
        iSmsIntervalView.getSmsIntervalResult(null);
    }
}
