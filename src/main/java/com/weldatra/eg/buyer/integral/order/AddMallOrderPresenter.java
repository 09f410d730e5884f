/*
 * Posts a new mall order to the add_mall_orderform endpoint and tells an IAddMallOrderView whether
 * it worked, along with the ids of the created orders. The success callback and the error callback
 * each end in exactly one onAddMallOrderResult call.
 */
package com.weldatra.eg.buyer.integral.order;

import com.weldatra.eg.buyer.base.BaseBean;
import com.weldatra.eg.buyer.base.mvp.BaseModel;
import com.weldatra.eg.buyer.base.mvp.BasePresenter;
import com.weldatra.eg.buyer.base.mvp.SimpleMode;
import com.weldatra.eg.buyer.utils.GsonUtils;

public class AddMallOrderPresenter extends BasePresenter {

    private IAddMallOrderView iAddMallOrderView;

    public AddMallOrderPresenter(IAddMallOrderView iAddMallOrderView) {
        super(iAddMallOrderView);
        this.iAddMallOrderView = iAddMallOrderView;
    }

    @Override
    public BaseModel bindModel() {
        return new SimpleMode("mall/v1/add_mall_orderform", this);
    }

    @Override
    public void onSuccess(String resposeResult) {
        BaseBean result = GsonUtils.jsonToObject(resposeResult, BaseBean.class);
        boolean rs = false;
        String[] orderId = null;
        // Only code 1 counts as success. The result text is a comma-separated id list, so "12,15"
        // yields {"12", "15"}.
        if (result != null && result.getCode() == 1) {
            rs = true;
            orderId = result.getResult().split(",");
        }
        // A null bean or any other code leaves rs false and orderId null.
        iAddMallOrderView.onAddMallOrderResult(rs, orderId);
    }

    @Override
    public void onError(Throwable ex, boolean isOnCallback) {
        super.onError(ex, isOnCallback);
        iAddMallOrderView.onAddMallOrderResult(false, null);
    }
}
