/*
 * Submits an offline recharge withdrawal application to "mall/v1/apply_cash_offline" and reports
 * the outcome to an IBaseView as a message and a success flag.
 */
package com.weldatra.eg.buyer.cash;

import com.weldatra.eg.buyer.base.BaseBean;
import com.weldatra.eg.buyer.base.mvp.BaseModel;
import com.weldatra.eg.buyer.base.mvp.BasePresenter;
import com.weldatra.eg.buyer.base.mvp.IBaseView;
import com.weldatra.eg.buyer.base.mvp.SimpleMode;
import com.weldatra.eg.buyer.utils.GsonUtils;

public class CashProxyRechargePresenter extends BasePresenter {

    private IBaseView iBaseView;
    public CashProxyRechargePresenter(IBaseView iView) {
        super(iView);
        iBaseView = iView;
    }

    @Override
    public BaseModel bindModel() {
        return new SimpleMode("mall/v1/apply_cash_offline", this);
    }

    @Override
    public void onSuccess(String resposeResult) {
        BaseBean result = GsonUtils.jsonToObject(resposeResult, BaseBean.class);
        // Success only when the parsed code equals 1; otherwise the server's result text is shown,
        // or the fixed failure text if the body parses to null.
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
        // The base handler runs first, then the view receives a failure with the fixed message.
        super.onError(ex, isOnCallback);
        iBaseView.onBaseViewResult("申请失败", false);
    }
}
