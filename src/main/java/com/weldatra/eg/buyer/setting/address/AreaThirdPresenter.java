/*
 * Requests the children of a second-level area from mall/v1/area_child_list and passes the raw
 * reply to refreshThirdArea. It uses the same endpoint as AreaSecondPresenter and differs only in
 * the view callback it calls.
 */
package com.weldatra.eg.buyer.setting.address;

import com.weldatra.eg.buyer.base.mvp.BaseModel;
import com.weldatra.eg.buyer.base.mvp.BasePresenter;
import com.weldatra.eg.buyer.base.mvp.SimpleMode;

public class AreaThirdPresenter extends BasePresenter {
    private IAreaThirdView iAreaView;

    public AreaThirdPresenter(IAreaThirdView iAreaView) {
        super(iAreaView);
        this.iAreaView = iAreaView;
    }

    @Override
    public BaseModel bindModel() {
        return new SimpleMode("mall/v1/area_child_list", this);
    }

    @Override
    public void onSuccess(String responseVo) {
        iAreaView.refreshThirdArea(responseVo);
    }

    @Override
    public void onError(Throwable ex, boolean isOnCallback) {

    }
}
