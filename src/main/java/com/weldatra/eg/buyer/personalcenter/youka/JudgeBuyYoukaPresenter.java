/*
 * Posts to mall/v1/oil_buy_pre_check and reports to JudgeBuyYoukaView.onGetJudgeBuy. The view gets
 * the body on success and null on any error, so one method handles both outcomes.
 */
package com.weldatra.eg.buyer.personalcenter.youka;

import com.weldatra.eg.buyer.base.mvp.BaseModel;
import com.weldatra.eg.buyer.base.mvp.BasePresenter;
import com.weldatra.eg.buyer.base.mvp.SimpleMode;

public class JudgeBuyYoukaPresenter extends BasePresenter {
    private JudgeBuyYoukaView judgeBuyYoukaView;
    public JudgeBuyYoukaPresenter(JudgeBuyYoukaView mvpView) {
        super(mvpView);
        this.judgeBuyYoukaView=mvpView;
    }

    @Override
    public BaseModel bindModel() {
        return new SimpleMode("mall/v1/oil_buy_pre_check",this);
    }

    @Override
    public void onSuccess(String resposeResult) {
        judgeBuyYoukaView.onGetJudgeBuy(resposeResult);
    }

    @Override
    public void onError(Throwable ex, boolean isOnCallback) {
        judgeBuyYoukaView.onGetJudgeBuy(null);
    }
}
