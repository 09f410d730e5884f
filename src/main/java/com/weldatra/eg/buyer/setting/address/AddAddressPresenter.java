/*
 * Sends an add-address request to the user/v1/add_address endpoint and passes the raw response
 * string to the view's showAddAddressResult. EditAddressActivity creates it and calls load with
 * the form fields.
 */
package com.weldatra.eg.buyer.setting.address;

import com.weldatra.eg.buyer.base.mvp.BaseModel;
import com.weldatra.eg.buyer.base.mvp.BasePresenter;
import com.weldatra.eg.buyer.base.mvp.SimpleMode;

public class AddAddressPresenter extends BasePresenter {

    IAddAddressView iAddAddressView;

    public AddAddressPresenter(IAddAddressView mView) {
        super(mView);
        this.iAddAddressView = mView;
    }

    @Override
    public BaseModel bindModel() {
        return new SimpleMode("user/v1/add_address", this);
    }

    @Override
    public void onSuccess(String resposeResult) {
        iAddAddressView.showAddAddressResult(resposeResult);
    }

    @Override
    public void onError(Throwable ex, boolean isOnCallback) {

    }
}
