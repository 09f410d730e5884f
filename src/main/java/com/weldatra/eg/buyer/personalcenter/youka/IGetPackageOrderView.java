/*
 * Callback through which a view receives the package-order list response as a string.
 */
package com.weldatra.eg.buyer.personalcenter.youka;

import com.weldatra.eg.buyer.base.mvp.BaseView;

public interface IGetPackageOrderView extends BaseView {
    void onGetPackageOrderList(String data);
}
