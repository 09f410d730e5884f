/*
 * Sends the cart update request and reduces the reply to a yes/no result. The response is parsed
 * as a BaseBean and counts as success only when it parses and its code is 1. The result goes to
 * onBaseViewResult, tagged with this class's simple name so that one view can tell it apart from
 * other presenters' results.
 */
package com.weldatra.eg.buyer.cart;

import com.weldatra.eg.buyer.base.BaseBean;
import com.weldatra.eg.buyer.base.mvp.BaseModel;
import com.weldatra.eg.buyer.base.mvp.BasePresenter;
import com.weldatra.eg.buyer.base.mvp.IBaseView;
import com.weldatra.eg.buyer.base.mvp.SimpleMode;
import com.weldatra.eg.buyer.utils.GsonUtils;

/**
 * 描述：更新购物车数据
 */

public class UpdateStorePresenter extends BasePresenter {

    private IBaseView iBaseView;

    public UpdateStorePresenter(IBaseView iBaseView) {
        super(iBaseView);
        this.iBaseView=iBaseView;
    }

    @Override
    public BaseModel bindModel() {
        return new SimpleMode("order/v1/update_store_cart",this);
    }

    @Override
    public void onSuccess(String resposeResult) {
        BaseBean result = GsonUtils.jsonToObject(resposeResult, BaseBean.class);
        boolean rs = false;
        if (result != null && result.getCode() == 1){
            rs = true;
        }
        iBaseView.onBaseViewResult(this.getClass().getSimpleName(),rs);
    }
}
