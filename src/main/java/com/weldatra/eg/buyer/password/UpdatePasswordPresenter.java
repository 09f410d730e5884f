/*
 * Posts the reset request (userName, hashed password, smsCode) to the user/v1/update_password_new
 * path. It hands the raw response string to the IUpdateUserInfoView, or null on any error, so
 * updateUserInfoResult must accept null.
 */
package com.weldatra.eg.buyer.password;

import com.weldatra.eg.buyer.base.mvp.BaseModel;
import com.weldatra.eg.buyer.base.mvp.BasePresenter;
import com.weldatra.eg.buyer.base.mvp.SimpleMode;

public class UpdatePasswordPresenter extends BasePresenter {
    IUpdateUserInfoView iUpdateUserInfoView;

    public UpdatePasswordPresenter(IUpdateUserInfoView iUpdateUserInfoView) {
        super(iUpdateUserInfoView);
        this.iUpdateUserInfoView = iUpdateUserInfoView;
    }

    @Override
    public BaseModel bindModel() {
        return new SimpleMode("user/v1/update_password_new", this);
    }

    @Override
    public void onSuccess(String resposeResult) {
        iUpdateUserInfoView.updateUserInfoResult(resposeResult);

    }

    @Override
    public void onError(Throwable ex, boolean isOnCallback) {
        iUpdateUserInfoView.updateUserInfoResult(null);

    }
}
