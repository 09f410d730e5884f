/*
 * Requests the child areas of one area from mall/v1/area_child_list and passes the raw reply to
 * refreshSecondArea. SelectAddressActivity uses it after a first-level tap, sending the tapped
 * area's id.
 */
package com.weldatra.eg.buyer.setting.address;

import com.weldatra.eg.buyer.base.mvp.BaseModel;
import com.weldatra.eg.buyer.base.mvp.BasePresenter;
import com.weldatra.eg.buyer.base.mvp.SimpleMode;

public class AreaSecondPresenter extends BasePresenter {
    private IAreaSecondView iAreaView;

    public AreaSecondPresenter(IAreaSecondView iAreaView) {
        super(iAreaView);
        this.iAreaView = iAreaView;
    }

    @Override
    public BaseModel bindModel() {
        return new SimpleMode("mall/v1/area_child_list", this);
    }

    @Override
    public void onSuccess(String responseVo) {
        // AreaThirdPresenter calls the same endpoint, and only this callback differs, which tells
        // the activity which level the reply belongs to.
        iAreaView.refreshSecondArea(responseVo);
    }

    @Override
    public void onError(Throwable ex, boolean isOnCallback) {

    }
}
