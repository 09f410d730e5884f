/*
 * Fetches one repurchase record from mall/v1/repurchase_detail and passes the body to
 * IHuigouView.onGetHuigouResult. onError calls nothing, so the detail views are left unfilled when
 * the request fails.
 */
package com.weldatra.eg.buyer.personalcenter.youka;

import com.weldatra.eg.buyer.base.mvp.BaseModel;
import com.weldatra.eg.buyer.base.mvp.BasePresenter;
import com.weldatra.eg.buyer.base.mvp.SimpleMode;

public class ApplyRepurchaseStatePresenter extends BasePresenter {
    private IHuigouView iHuigouView;
    public ApplyRepurchaseStatePresenter(IHuigouView iHuigouView) {
        super(iHuigouView);
        this.iHuigouView = iHuigouView;
    }

    @Override
    public BaseModel bindModel() {
        return new SimpleMode("mall/v1/repurchase_detail",this);
    }

    @Override
    public void onSuccess(String responseVo) {
        iHuigouView.onGetHuigouResult(responseVo);
    }

    @Override
    public void onError(Throwable ex, boolean isOnCallback) {

    }
}
