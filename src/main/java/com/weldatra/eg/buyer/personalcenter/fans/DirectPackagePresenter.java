/*
 * Requests the direct-fans package summary and passes the raw response string to an
 * IDirectPackageView; FansActivity creates a new instance and calls loadForGet with no parameters
 * each time the direct tab is shown.
 */
package com.weldatra.eg.buyer.personalcenter.fans;

import com.weldatra.eg.buyer.base.mvp.BaseModel;
import com.weldatra.eg.buyer.base.mvp.BasePresenter;
import com.weldatra.eg.buyer.base.mvp.SimpleMode;

public class DirectPackagePresenter extends BasePresenter {
    private IDirectPackageView iFansView;

    public DirectPackagePresenter(IDirectPackageView ifFansView) {
        super(ifFansView);
        this.iFansView = ifFansView;
    }

    @Override
    public BaseModel bindModel() {
        // Summary endpoint for the direct tab; its reply reaches onSuccess below.
        return new SimpleMode("user/v1/direct_user_fans_package", this);
    }

    @Override
    public void onSuccess(String resposeResult) {
        iFansView.showDirectPackageResult(resposeResult);
    }

    @Override
    public void onError(Throwable ex, boolean isOnCallback) {

    }
}
