/*
 * Sends a status change for one points-mall order and reports to an IOrderOperateView whether the
 * reply carried code 1.
 */
package com.weldatra.eg.buyer.integral.order;

import com.weldatra.eg.buyer.base.BaseBean;
import com.weldatra.eg.buyer.base.mvp.BaseModel;
import com.weldatra.eg.buyer.base.mvp.BasePresenter;
import com.weldatra.eg.buyer.base.mvp.SimpleMode;
import com.weldatra.eg.buyer.order.IOrderOperateView;
import com.weldatra.eg.buyer.utils.GsonUtils;

public class UpdateIntegralOrderPresenter extends BasePresenter {

    private IOrderOperateView iOrderOperateView;
    /**
     * The status of the list that made the request, not the new status. It is passed back
     * unchanged so the view can match the reply.
     */
    private int mOrderState;

    public UpdateIntegralOrderPresenter(IOrderOperateView iOrderOperateView, int orderState) {
        super(iOrderOperateView);
        this.iOrderOperateView = iOrderOperateView;
        this.mOrderState = orderState;
    }

    @Override
    public BaseModel bindModel() {
        return new SimpleMode("mall/v1/update_mall_order_form", this);
    }

    @Override
    public void onSuccess(String resposeResult) {
        BaseBean responseVo = GsonUtils.jsonToObject(resposeResult, BaseBean.class);
        boolean rs = false;
        if(responseVo != null && responseVo.getCode() == 1) {
            rs = true;
        }
        // The tag is this class's simple name, UpdateIntegralOrderPresenter, which lets a view
        // that handles several operations tell this one apart.
        iOrderOperateView.onOrderOperateResult(this.getClass().getSimpleName(), mOrderState, rs);
    }
}
