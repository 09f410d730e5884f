/*
 * Presenter that binds the update_portrait endpoint through SimpleMode and hands the response text
 * to the view; on error the view gets null, so updateUserInfoResult must treat null as failure.
 */
package com.weldatra.eg.buyer;

import com.weldatra.eg.buyer.base.mvp.BaseModel;
import com.weldatra.eg.buyer.base.mvp.BasePresenter;
import com.weldatra.eg.buyer.base.mvp.SimpleMode;
import com.weldatra.eg.buyer.password.IUpdateUserInfoView;

/**
 * Description :修改头像
 */

public class UpdateAvatarPresenter  extends BasePresenter{

    IUpdateUserInfoView iUpdateUserInfoView;

    public UpdateAvatarPresenter(IUpdateUserInfoView iUpdateUserInfoView) {
        super(iUpdateUserInfoView);
        this.iUpdateUserInfoView = iUpdateUserInfoView;
    }

    @Override
    public BaseModel bindModel() {
        return new SimpleMode("user/v1/update_portrait",this);
    }

    @Override
    public void onSuccess(String resposeResult) {
        iUpdateUserInfoView.updateUserInfoResult(resposeResult);
    }

    @Override
    public void onError(Throwable ex, boolean isOnCallback) {
        // null is the only failure signal the view receives; the exception itself is not passed
        // on.
        iUpdateUserInfoView.updateUserInfoResult(null);
    }

}
