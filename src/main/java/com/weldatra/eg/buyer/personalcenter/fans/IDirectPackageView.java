/*
 * Receives the raw direct-package summary string from DirectPackagePresenter.onSuccess.
 */
package com.weldatra.eg.buyer.personalcenter.fans;

import com.weldatra.eg.buyer.base.mvp.BaseView;

public interface IDirectPackageView extends BaseView {

    void showDirectPackageResult(String str);
}
