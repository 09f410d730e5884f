/*
 * Receives the outcome of a refund or return application submission.
 */
package com.weldatra.eg.buyer.refund;

import com.weldatra.eg.buyer.base.mvp.BaseView;

public interface IRefundView extends BaseView {
    void refundSuccess();

    void RefundFail(String msg);
}
