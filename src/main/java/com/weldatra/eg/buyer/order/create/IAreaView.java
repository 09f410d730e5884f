/*
 * Callback through which AreaPresenter delivers the raw area response text.
 */
package com.weldatra.eg.buyer.order.create;

import com.weldatra.eg.buyer.base.mvp.BaseView;

public interface IAreaView extends BaseView {
    void showAreaDetailResult(String result);
}
