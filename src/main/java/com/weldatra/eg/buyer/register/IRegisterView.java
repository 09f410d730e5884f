package com.weldatra.eg.buyer.register;

import com.weldatra.eg.buyer.base.mvp.BaseView;

/**
 * Receives the raw register response body, which the activity parses as JSON, or null when the
 * request failed.
 */
public interface IRegisterView extends BaseView {
    void showResult(String resposeResult);

}
