/*
 * Submits a normal withdrawal application to "mall/v1/apply_cash_normal" and reports the outcome
 * to an IBaseView as a message and a success flag.
 */
package com.weldatra.eg.buyer.cash;

import com.weldatra.eg.buyer.base.BaseBean;
import com.weldatra.eg.buyer.base.mvp.BaseModel;
import com.weldatra.eg.buyer.base.mvp.BasePresenter;
import com.weldatra.eg.buyer.base.mvp.IBaseView;
import com.weldatra.eg.buyer.base.mvp.SimpleMode;
import com.weldatra.eg.buyer.utils.GsonUtils;

public class CashApplyPresenter extends BasePresenter {

    private IBaseView iBaseView;
    public CashApplyPresenter(IBaseView iView) {
        super(iView);
        iBaseView = iView;
    }

    @Override
    public BaseModel bindModel() {
        return new SimpleMode("mall/v1/apply_cash_normal", this);
    }

    @Override
    public void onSuccess(String resposeResult) {
        BaseBean result = GsonUtils.jsonToObject(resposeResult, BaseBean.class);
        // The result counts as success only when the parsed code equals 1. Any other code shows
        // the server's result text, and a body that parses to null shows the fixed failure
        // message.
        boolean rs = false;
        String msg = "申请成功";
        if (result != null) {
            if (result.getCode() == 1)
                rs = true;
            else msg = result.getResult();
        } else msg = "申请失败";
        iBaseView.onBaseViewResult(msg, rs);

    }

    @Override
    public void onError(Throwable ex, boolean isOnCallback) {
        // The base handler runs first, then the view is told that the application failed.
        super.onError(ex, isOnCallback);
        iBaseView.onBaseViewResult("申请失败", false);
    }
}
