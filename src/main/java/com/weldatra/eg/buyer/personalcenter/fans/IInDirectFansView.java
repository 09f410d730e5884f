/*
 * Receives the raw indirect-fans response string from InDirectFansPresenter.onSuccess.
 */
package com.weldatra.eg.buyer.personalcenter.fans;

import com.weldatra.eg.buyer.base.mvp.BaseView;

public interface IInDirectFansView extends BaseView {
    void showInDirectFansResult(String str);

}
