/*
 * Receives the raw direct-fans response string from DirectFansPresenter.onSuccess.
 */
package com.weldatra.eg.buyer.personalcenter.fans;

import com.weldatra.eg.buyer.base.mvp.BaseView;

public interface IDirectFansView extends BaseView {

    void showDirectFansResult(String str);
}
