package com.weldatra.eg.buyer.kuaidi;

import com.weldatra.eg.buyer.base.mvp.BaseModel;
import com.weldatra.eg.buyer.base.mvp.BasePresenter;
import com.weldatra.eg.buyer.base.mvp.SimpleMode;

public class UserSendShipPresent extends BasePresenter {
    IUserSendShipView iUserSendShipView;

    public UserSendShipPresent(IUserSendShipView iUserSendShipView) {
        super(iUserSendShipView);
        this.iUserSendShipView = iUserSendShipView;
    }

    @Override
    public BaseModel bindModel() {
        // Endpoint that updates the shipping info of a refund.
        return new SimpleMode("refund/v1/update_ship_info", this);
    }

    @Override
    public void onSuccess(String resposeResult) {
        // The body is ignored, so any success reply counts as sent.
        iUserSendShipView.onSendSuccess();
    }
}
