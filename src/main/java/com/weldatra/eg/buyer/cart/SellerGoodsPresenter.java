/*
 * Requests the seller goods endpoint through SimpleMode and passes the raw response string,
 * unparsed, to the ShowSellerGoodsResult view given at construction. The view goes to
 * BasePresenter and is also kept under its narrower type, so that showSellerGoods can be called.
 */
package com.weldatra.eg.buyer.cart;

import com.weldatra.eg.buyer.base.mvp.BaseModel;
import com.weldatra.eg.buyer.base.mvp.BasePresenter;
import com.weldatra.eg.buyer.base.mvp.SimpleMode;

/**
 * 描述：所有商品
 */

public class SellerGoodsPresenter extends BasePresenter {

    private ShowSellerGoodsResult showSellerGoodsResult;

    public SellerGoodsPresenter(ShowSellerGoodsResult iBaseView) {
        super(iBaseView);
        showSellerGoodsResult = iBaseView;
    }

    @Override
    public BaseModel bindModel() {
        return new SimpleMode("seller/v1/seller_goods", this);
    }

    @Override
    public void onSuccess(String resposeResult) {
        showSellerGoodsResult.showSellerGoods(resposeResult);
    }
}
