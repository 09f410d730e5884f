/*
 * Callback for the order-creation result; orderIds is null unless rs is true.
 */
package com.weldatra.eg.buyer.integral.order;

import com.weldatra.eg.buyer.base.mvp.BaseView;

public interface IAddMallOrderView extends BaseView {
    void onAddMallOrderResult(boolean rs, String[] orderIds);
}
