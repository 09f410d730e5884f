/*
 * Callbacks that report whether the shipping-info update succeeded or failed.
 */
package com.weldatra.eg.buyer.kuaidi;

import com.weldatra.eg.buyer.base.mvp.BaseView;

public interface IUserSendShipView extends BaseView {
    void onSendSuccess();

    void onSendFail();
}
