/*
 * Presenter for the user-profile endpoint that forwards each successful raw reply to
 * IUserInfoView.handleUserDataResult.
 */
package com.weldatra.eg.buyer.login;

import com.weldatra.eg.buyer.base.mvp.BaseModel;
import com.weldatra.eg.buyer.base.mvp.BasePresenter;
import com.weldatra.eg.buyer.base.mvp.SimpleMode;

/**
 * 用户信息P层
 */
public class UserInfoPresenter extends BasePresenter {

    private IUserInfoView iUserInfoView;

    public UserInfoPresenter(IUserInfoView iUserInfoView) {
        super(iUserInfoView);
        this.iUserInfoView = iUserInfoView;
    }

    @Override
    public BaseModel bindModel() {
        return new SimpleMode("user/v1/user", this);
    }

    @Override
    public void onSuccess(String resposeResult) {
        iUserInfoView.handleUserDataResult(resposeResult);
    }

    /**
     * The error override is empty, so a failed profile request produces no callback to the screen
     * and the login chain stops there.
     */
    @Override
    public void onError(Throwable ex, boolean isOnCallback) {

    }

}
