/*
 * Sends the add-card form to the mall/v1/add_oil_card endpoint and reports to IMyYoukaView. On
 * success the view gets the response body; on any error it gets null, so one method handles both
 * outcomes.
 */
package com.weldatra.eg.buyer.personalcenter.youka;

import com.weldatra.eg.buyer.base.mvp.BaseModel;
import com.weldatra.eg.buyer.base.mvp.BasePresenter;
import com.weldatra.eg.buyer.base.mvp.SimpleMode;

public class AddYoukaPresenter extends BasePresenter {
    private IMyYoukaView iMyYoukaView;

    public AddYoukaPresenter(IMyYoukaView mvpView) {
        super(mvpView);
        this.iMyYoukaView=mvpView;
    }

    @Override
    public BaseModel bindModel() {
        return new SimpleMode("mall/v1/add_oil_card", this);
    }

    @Override
    public void onSuccess(String resposeResult) {
        iMyYoukaView.onGetMyYoukaList(resposeResult);
    }

    @Override
    public void onError(Throwable ex, boolean isOnCallback) {
        iMyYoukaView.onGetMyYoukaList(null);
    }
}
