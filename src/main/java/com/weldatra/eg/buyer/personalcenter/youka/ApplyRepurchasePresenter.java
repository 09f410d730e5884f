/*
 * Posts the repurchase form to mall/v1/apply_repurchase and passes the response body to
 * IHuigouView.onGetHuigouResult. onError leaves the view uncalled, so a failed request neither
 * shows a message nor closes the form.
 */
package com.weldatra.eg.buyer.personalcenter.youka;

import com.weldatra.eg.buyer.base.mvp.BaseModel;
import com.weldatra.eg.buyer.base.mvp.BasePresenter;
import com.weldatra.eg.buyer.base.mvp.SimpleMode;

public class ApplyRepurchasePresenter extends BasePresenter {
    private IHuigouView iHuigouView;
    public ApplyRepurchasePresenter(IHuigouView iHuigouView) {
        super(iHuigouView);
        this.iHuigouView = iHuigouView;
    }

    @Override
    public BaseModel bindModel() {
        return new SimpleMode("mall/v1/apply_repurchase",this);
    }

    @Override
    public void onSuccess(String responseVo) {
        iHuigouView.onGetHuigouResult(responseVo);
    }

    @Override
    public void onError(Throwable ex, boolean isOnCallback) {

    }
}
