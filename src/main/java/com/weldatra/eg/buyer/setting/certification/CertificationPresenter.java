/*
 * Sends the authentication request to "user/v1/apply_authenticate" and forwards the raw response
 * to the view. On error it runs the base handling and then passes null, which the activity reports
 * as a generic failure.
 */
package com.weldatra.eg.buyer.setting.certification;

import com.weldatra.eg.buyer.base.mvp.BaseModel;
import com.weldatra.eg.buyer.base.mvp.BasePresenter;
import com.weldatra.eg.buyer.base.mvp.SimpleMode;

/**
 * @description 实名认证提交presenter
 */
public class CertificationPresenter extends BasePresenter {
    private ICertificationView iCertificationView;
    public CertificationPresenter(ICertificationView baseView) {
        super(baseView);
        this.iCertificationView = baseView;
    }
    @Override
    public BaseModel bindModel() {
        return new SimpleMode("user/v1/apply_authenticate", this);
    }

    @Override
    public void onSuccess(String resposeResult) {
        iCertificationView.showCertificationResult(resposeResult);
    }

    @Override
    public void onError(Throwable ex, boolean isOnCallback) {
        super.onError(ex, isOnCallback);
        iCertificationView.showCertificationResult(null);
    }
}
