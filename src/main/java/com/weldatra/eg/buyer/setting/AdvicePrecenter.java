/*
 * Sends a feedback request to the "user/v1/add_opinion" endpoint through SimpleMode and hands the
 * raw response string back to the view it was built with.
 */
package com.weldatra.eg.buyer.setting;

import com.weldatra.eg.buyer.base.mvp.BaseModel;
import com.weldatra.eg.buyer.base.mvp.BasePresenter;
import com.weldatra.eg.buyer.base.mvp.SimpleMode;

public class AdvicePrecenter extends BasePresenter {
    private IAdviceInfoView iAdviceInfoView;

    public AdvicePrecenter(IAdviceInfoView iAdviceInfoView) {
        super(iAdviceInfoView);
        this.iAdviceInfoView = iAdviceInfoView;
    }

    @Override
    public BaseModel bindModel() {
        return new SimpleMode("user/v1/add_opinion", this);
    }

    @Override
    public void onSuccess(String resposeResult) {
        iAdviceInfoView.oniAdviceResult(resposeResult);
    }
}
