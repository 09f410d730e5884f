/*
 * Presenter that sends the shipping-info update to the refund endpoint and turns the reply into
 * one of two view callbacks.
 */
package com.weldatra.eg.buyer.kuaidi;

import com.weldatra.eg.buyer.base.BaseBean;
import com.weldatra.eg.buyer.base.mvp.BaseModel;
import com.weldatra.eg.buyer.base.mvp.BasePresenter;
import com.weldatra.eg.buyer.base.mvp.SimpleMode;
import com.weldatra.eg.buyer.utils.GsonUtils;

public class UserSendShipPresent extends BasePresenter {
    IUserSendShipView iUserSendShipView;

    public UserSendShipPresent(IUserSendShipView iUserSendShipView) {
        super(iUserSendShipView);
        this.iUserSendShipView = iUserSendShipView;
    }

    @Override
    public BaseModel bindModel() {
        return new SimpleMode("refund/v1/update_ship_info", this);
    }

    @Override
    public void onSuccess(String resposeResult) {
        // A refusal (code "0") arrives here too, then in onFail.
        BaseBean bean = GsonUtils.jsonToObject(resposeResult, BaseBean.class);
        // Only a parsed reply with code 1 counts as success. An unparsable reply or any other code
        // leaves onSuccess without calling the view.
        if (bean != null && bean.getCode() == 1) {
            iUserSendShipView.onSendSuccess();
        }
    }

    @Override
    public void onFail(String msg) {
        // The failure message is dropped, so the view only learns that sending failed.
        iUserSendShipView.onSendFail();
    }
}
