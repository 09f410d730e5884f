/*
 * Requests the indirect-fans list and hands the raw response string to an IInDirectFansView;
 * FansActivity creates a new instance for each page request on the indirect tab and starts it with
 * loadForGet.
 */
package com.weldatra.eg.buyer.personalcenter.fans;

import com.weldatra.eg.buyer.base.mvp.BaseModel;
import com.weldatra.eg.buyer.base.mvp.BasePresenter;
import com.weldatra.eg.buyer.base.mvp.SimpleMode;

public class InDirectFansPresenter extends BasePresenter {
    private IInDirectFansView iFansView;

    public InDirectFansPresenter(IInDirectFansView ifFansView) {
        super(ifFansView);
        this.iFansView = ifFansView;
    }

    @Override
    public BaseModel bindModel() {
        // Endpoint path for the SimpleMode model; its reply reaches onSuccess below.
        return new SimpleMode("user/v1/indirect_user_fans", this);
    }

    @Override
    public void onSuccess(String resposeResult) {
        iFansView.showInDirectFansResult(resposeResult);
    }

    @Override
    public void onError(Throwable ex, boolean isOnCallback) {

    }
}
