/*
 * Sends the patch-version request through a SimpleMode bound to its endpoint path. It passes the
 * raw response string on success to the INewPatchView it was built with.
 */
package com.weldatra.eg.buyer.activity.main;

import com.weldatra.eg.buyer.base.mvp.BaseModel;
import com.weldatra.eg.buyer.base.mvp.BasePresenter;
import com.weldatra.eg.buyer.base.mvp.SimpleMode;

public class NewPatchPresenter extends BasePresenter{
    /**
     * Kept with the narrower INewPatchView type, because the base class is built from the same
     * view but showNewPatchResult is specific to this interface.
     */
    private INewPatchView iNewPatchView;
    public NewPatchPresenter(INewPatchView iView) {
        super(iView);
        iNewPatchView = iView;
    }

    @Override
    public BaseModel bindModel() {
        return new SimpleMode("patch/v1/new_patch_v", this);
    }

    @Override
    public void onSuccess(String resposeResult) {
        iNewPatchView.showNewPatchResult(resposeResult);
    }
}
