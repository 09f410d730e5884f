/*
 * Deletes a list of store cart items through the order endpoint and reports whether the server
 * answered with code 1.
 */
package com.weldatra.eg.buyer.cart;

import android.util.Log;

import com.weldatra.eg.buyer.base.BaseBean;
import com.weldatra.eg.buyer.base.mvp.BaseModel;
import com.weldatra.eg.buyer.base.mvp.BasePresenter;
import com.weldatra.eg.buyer.base.mvp.IBaseView;
import com.weldatra.eg.buyer.base.mvp.SimpleMode;
import com.weldatra.eg.buyer.utils.GsonUtils;

public class DeleteCartGoodsPresenter extends BasePresenter {


    private IBaseView iBaseView;

    public DeleteCartGoodsPresenter(IBaseView iBaseView) {
        super(iBaseView);
        this.iBaseView = iBaseView;
    }

    @Override
    public BaseModel bindModel() {
        return new SimpleMode("order/v1/del_store_cart_list", this);
    }

    @Override
    public void onSuccess(String resposeResult) {
        // The raw response body is written to the error log before parsing.
        Log.e("resposeResult", resposeResult);
        BaseBean result = GsonUtils.jsonToObject(resposeResult, BaseBean.class);
        boolean rs = false;
        if(result!=null && result.getCode().intValue()==1){
            rs = true;
        }
        // The simple class name tags the result so a view shared by several presenters can route
        // it.
        iBaseView.onBaseViewResult(getClass().getSimpleName(), rs);
    }
}
