/*
 * Presenter that posts the login form to the login endpoint and relays the outcome to
 * ILoginView.showResult. It passes the raw reply on success and null on error, and showResult
 * turns null into its failure message.
 */
package com.weldatra.eg.buyer.login;

import com.weldatra.eg.buyer.base.mvp.BaseModel;
import com.weldatra.eg.buyer.base.mvp.BasePresenter;
import com.weldatra.eg.buyer.base.mvp.SimpleMode;

/**
 * 登录页面P层
 */
public class LoginPresenter extends BasePresenter {

    private ILoginView iLoginView;

    public LoginPresenter(ILoginView iLoginView) {
        super(iLoginView);
        this.iLoginView = iLoginView;
    }

    @Override
    public BaseModel bindModel() {
        return new SimpleMode("user/v1/login", this);
    }

    @Override
    public void onSuccess(String resposeResult) {
        iLoginView.showResult(resposeResult);

    }

    @Override
    public void onError(Throwable ex, boolean isOnCallback) {
        // A failed request reaches the view as null.
        iLoginView.showResult(null);
    }

}
