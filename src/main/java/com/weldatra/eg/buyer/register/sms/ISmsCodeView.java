/*
 * Callback receiving an SMS code response body, or null on failure.
 */
package com.weldatra.eg.buyer.register.sms;

import com.weldatra.eg.buyer.base.mvp.BaseView;

public interface ISmsCodeView extends BaseView {
    void showSmsCodeResult(String resposeResult);
}
