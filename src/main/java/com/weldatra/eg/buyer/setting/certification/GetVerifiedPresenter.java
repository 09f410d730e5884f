/*
 * Requests the user's authentication info from "user/v1/user_verified" and parses it into
 * UserVerified with GsonUtils. The view receives it through onVerified, and on error it receives
 * null after the base handling, so one callback covers both outcomes.
 */
package com.weldatra.eg.buyer.setting.certification;

import com.weldatra.eg.buyer.base.mvp.BaseModel;
import com.weldatra.eg.buyer.base.mvp.BasePresenter;
import com.weldatra.eg.buyer.base.mvp.SimpleMode;
import com.weldatra.eg.buyer.utils.GsonUtils;

/**
 * @description 获取认证信息的Presenter
 */
public class GetVerifiedPresenter extends BasePresenter {
    private IVerifiedView iVerifiedView;
    public GetVerifiedPresenter(IVerifiedView baseView) {
        super(baseView);
        this.iVerifiedView=baseView;
    }
    @Override
    public BaseModel bindModel() {
        return new SimpleMode("user/v1/user_verified", this);
    }

    @Override
    public void onSuccess(String resposeResult) {
        UserVerified data= GsonUtils.jsonToObject(resposeResult,UserVerified.class);
        iVerifiedView.onVerified(data);
    }

    @Override
    public void onError(Throwable ex, boolean isOnCallback) {
        super.onError(ex, isOnCallback);
        iVerifiedView.onVerified(null);

    }
}
