/*
 * Sends a delete-address request to user/v1/del_address and passes the raw reply to
 * showDeleteAddressResult. AddressActivity calls loadForGet with a set holding the address id, and
 * then reads the result code from the reply.
 */
package com.weldatra.eg.buyer.setting.address;

import com.weldatra.eg.buyer.base.mvp.BaseModel;
import com.weldatra.eg.buyer.base.mvp.BasePresenter;
import com.weldatra.eg.buyer.base.mvp.SimpleMode;

public class DeleteAddressPresenter extends BasePresenter {

    IDeleteAddressView iDeleteAddressView;

    public DeleteAddressPresenter(IDeleteAddressView mView) {
        super(mView);
        this.iDeleteAddressView = mView;
    }

    @Override
    public BaseModel bindModel() {
        return new SimpleMode("user/v1/del_address", this);
    }

    @Override
    public void onSuccess(String resposeResult) {
        iDeleteAddressView.showDeleteAddressResult(resposeResult);
    }

    @Override
    public void onError(Throwable ex, boolean isOnCallback) {

    }
}
