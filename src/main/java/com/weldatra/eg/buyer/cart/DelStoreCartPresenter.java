/*
 * Deletes a store cart through the order delete endpoint and reports a boolean outcome to an
 * IBaseView.
 */
package com.weldatra.eg.buyer.cart;

import com.weldatra.eg.buyer.base.BaseBean;
import com.weldatra.eg.buyer.base.mvp.BaseModel;
import com.weldatra.eg.buyer.base.mvp.BasePresenter;
import com.weldatra.eg.buyer.base.mvp.IBaseView;
import com.weldatra.eg.buyer.base.mvp.SimpleMode;
import com.weldatra.eg.buyer.utils.GsonUtils;

public class DelStoreCartPresenter extends BasePresenter {
    private IBaseView iBaseView;
    public DelStoreCartPresenter(IBaseView iBaseView) {
        super(iBaseView);
        this.iBaseView = iBaseView;
    }

    @Override
    public BaseModel bindModel() {
        return new SimpleMode("order/v1/del_store_cart", this);
    }

    @Override
    public void onSuccess(String resposeResult) {
        BaseBean result = GsonUtils.jsonToObject(resposeResult, BaseBean.class);
        boolean rs = false;
        if(result!=null && result.getCode().intValue()==1){
            rs = true;
        }
        // The view receives this class's simple name with the result, which is true only when the
        // response parses and its code is 1.
        iBaseView.onBaseViewResult(getClass().getSimpleName(), rs);
    }
}
