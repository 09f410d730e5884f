/*
 * Requests the first level of areas from mall/v1/level_area and passes the raw reply to
 * refreshArea. SelectAddressActivity calls it once at start with level set to 1.
 */
package com.weldatra.eg.buyer.setting.address;

import com.weldatra.eg.buyer.base.mvp.BaseModel;
import com.weldatra.eg.buyer.base.mvp.BasePresenter;
import com.weldatra.eg.buyer.base.mvp.SimpleMode;

public class AreaFirstPresenter extends BasePresenter {
    private IAreaFirstView iAreaView;

    public AreaFirstPresenter(IAreaFirstView iAreaView) {
        super(iAreaView);
        this.iAreaView = iAreaView;
    }

    @Override
    public BaseModel bindModel() {
        return new SimpleMode("mall/v1/level_area", this);
    }

    @Override
    public void onSuccess(String responseVo) {
        iAreaView.refreshArea(responseVo);
    }

    @Override
    public void onError(Throwable ex, boolean isOnCallback) {

    }
}
