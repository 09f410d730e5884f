/*
 * Callback receiving the SMS interval response body, or null on failure.
 */
package com.weldatra.eg.buyer.register.sms;

import com.weldatra.eg.buyer.base.mvp.BaseView;

public interface ISmsIntervalView extends BaseView {
    void getSmsIntervalResult(String resposeResult);
}
