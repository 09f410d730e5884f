/*
 * Receives the raw indirect-package summary string from InDirectPackagePresenter.onSuccess.
 */
package com.weldatra.eg.buyer.personalcenter.fans;

import com.weldatra.eg.buyer.base.mvp.BaseView;

public interface IInDirectPackageView extends BaseView {

    void showInDirectPackageResult(String str);
}
