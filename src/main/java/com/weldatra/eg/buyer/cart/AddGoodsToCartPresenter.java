/*
 * Adds store goods to the cart through a SimpleMode bound to the order add endpoint, and reports
 * one boolean to the view on both the success and the error path.
 */
package com.weldatra.eg.buyer.cart;

import com.weldatra.eg.buyer.base.BaseBean;
import com.weldatra.eg.buyer.base.mvp.BaseModel;
import com.weldatra.eg.buyer.base.mvp.BasePresenter;
import com.weldatra.eg.buyer.base.mvp.SimpleMode;
import com.google.gson.Gson;

public class AddGoodsToCartPresenter extends BasePresenter {


    private IAddGoodsToCartView iAddGoodsToCartView;

    public AddGoodsToCartPresenter(IAddGoodsToCartView iAddGoodsToCartView) {
        super(iAddGoodsToCartView);
        this.iAddGoodsToCartView = iAddGoodsToCartView;
    }

    @Override
    public BaseModel bindModel() {
        return new SimpleMode("order/v1/add_store_goods_to_cart", this);
    }

    @Override
    public void onSuccess(String resposeResult) {
        BaseBean result = new Gson().fromJson(resposeResult, BaseBean.class);
        boolean rs = false;
        // Only a parsed response whose code equals 1 counts as success; a null parse result leaves
        // rs false.
        if(result!=null && result.getCode().intValue()==1){
            rs = true;
        }
        iAddGoodsToCartView.onAddGoodsToCartResult(rs);
    }

    @Override
    public void onError(Throwable ex, boolean isOnCallback) {
        // The base error handling runs first, and then the view still receives false.
        super.onError(ex, isOnCallback);
        iAddGoodsToCartView.onAddGoodsToCartResult(false);
    }
}
