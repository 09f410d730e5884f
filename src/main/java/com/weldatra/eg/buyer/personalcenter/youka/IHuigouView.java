/*
 * Callback shared by the repurchase submit and detail presenters, each passing its response body.
 */
package com.weldatra.eg.buyer.personalcenter.youka;

import com.weldatra.eg.buyer.base.mvp.BaseView;

public interface IHuigouView extends BaseView {
    void onGetHuigouResult(String data);
}
