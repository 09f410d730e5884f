/*
 * Ties the endpoint path mall/v1/area to a SimpleMode model for this presenter, and passes each
 * successful response string to IAreaView.showAreaDetailResult without parsing it.
 */
package com.weldatra.eg.buyer.order.create;

import com.weldatra.eg.buyer.base.mvp.BaseModel;
import com.weldatra.eg.buyer.base.mvp.BasePresenter;
import com.weldatra.eg.buyer.base.mvp.SimpleMode;

public class AreaPresenter extends BasePresenter{

    private IAreaView iAreaView;

    public AreaPresenter(IAreaView iAreaView) {
        super(iAreaView);
        this.iAreaView = iAreaView;
    }


    @Override
    public BaseModel bindModel() {
        return new SimpleMode("mall/v1/area",this);
    }

    @Override
    public void onSuccess(String resposeResult) {
        iAreaView.showAreaDetailResult(resposeResult);
    }


}
