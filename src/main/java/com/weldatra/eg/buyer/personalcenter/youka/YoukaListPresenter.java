/*
 * Fetches the user's oil card list from the mall/v1/oil_card_list endpoint through a SimpleMode
 * model. It hands the raw response string to an address-list view's showAddressListResult.
 */
package com.weldatra.eg.buyer.personalcenter.youka;

import com.weldatra.eg.buyer.base.mvp.BaseModel;
import com.weldatra.eg.buyer.base.mvp.BasePresenter;
import com.weldatra.eg.buyer.base.mvp.SimpleMode;
import com.weldatra.eg.buyer.setting.address.IAddressListView;

/**
 * @function 获取我的油卡列表
 */

public class YoukaListPresenter extends BasePresenter {

    private IAddressListView iAddressListView;

    public YoukaListPresenter(IAddressListView baseView) {
        super(baseView);
        iAddressListView = baseView;
    }

    @Override
    public BaseModel bindModel() {
        return new SimpleMode("mall/v1/oil_card_list", this);
    }

    @Override
    public void onSuccess(String responseVo) {
        iAddressListView.showAddressListResult(responseVo);
    }

    /**
     * Failures give the view no callback, so it gets no result to show.
     */
    @Override
    public void onError(Throwable ex, boolean isOnCallback) {
    }
}
