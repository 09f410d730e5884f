/*
 * Receives a refund-detail lookup's raw response text or failure message.
 */
package com.weldatra.eg.buyer.refund;

import com.weldatra.eg.buyer.base.mvp.BaseView;

public interface IRefundDetailView extends BaseView {
    void onRefundDetail(String requestResult);
    void onRefundFail(String msg);
}
