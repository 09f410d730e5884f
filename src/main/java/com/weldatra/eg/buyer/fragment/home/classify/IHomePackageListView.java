/*
 * View contract that receives the raw package list response as a string.
 */
package com.weldatra.eg.buyer.fragment.home.classify;

import com.weldatra.eg.buyer.base.mvp.BaseView;

public interface IHomePackageListView extends BaseView {
    void showPackageListResult(String resposeResult);
}
