/*
 * Requests the indirect-fans package summary and passes the raw response string to an
 * IInDirectPackageView; FansActivity creates a new instance and calls loadForGet with no
 * parameters each time the indirect tab is chosen.
 */
package com.weldatra.eg.buyer.personalcenter.fans;

import com.weldatra.eg.buyer.base.mvp.BaseModel;
import com.weldatra.eg.buyer.base.mvp.BasePresenter;
import com.weldatra.eg.buyer.base.mvp.SimpleMode;

public class InDirectPackagePresenter extends BasePresenter {
    private IInDirectPackageView iFansView;

    public InDirectPackagePresenter(IInDirectPackageView ifFansView) {
        super(ifFansView);
        this.iFansView = ifFansView;
    }

    @Override
    public BaseModel bindModel() {
        // Summary endpoint for the indirect tab; its reply reaches onSuccess below.
        return new SimpleMode("user/v1/indirect_user_fans_package", this);
    }

    @Override
    public void onSuccess(String resposeResult) {
        iFansView.showInDirectPackageResult(resposeResult);
    }

    @Override
    public void onError(Throwable ex, boolean isOnCallback) {

    }
}
