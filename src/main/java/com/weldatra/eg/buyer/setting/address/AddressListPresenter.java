/*
 * Requests the user's address list from user/v1/address_list and passes the raw reply string to
 * showAddressListResult. AddressActivity creates it with a map holding the user id and parses the
 * reply itself.
 */
package com.weldatra.eg.buyer.setting.address;

import com.weldatra.eg.buyer.base.mvp.BaseModel;
import com.weldatra.eg.buyer.base.mvp.BasePresenter;
import com.weldatra.eg.buyer.base.mvp.SimpleMode;

public class AddressListPresenter extends BasePresenter {

    private IAddressListView iAddressListView;

    public AddressListPresenter(IAddressListView iAddressListView) {
        super(iAddressListView);
        this.iAddressListView = iAddressListView;
    }

    @Override
    public BaseModel bindModel() {
        return new SimpleMode("user/v1/address_list", this);
    }

    @Override
    public void onSuccess(String responseVo) {
        iAddressListView.showAddressListResult(responseVo);
    }

    @Override
    public void onError(Throwable ex, boolean isOnCallback) {

    }
}
