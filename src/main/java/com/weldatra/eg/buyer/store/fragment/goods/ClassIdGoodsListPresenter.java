/*
 * Requests one page of a store category's goods from the seller/v1/store_classid_seller_goods
 * endpoint through SimpleMode and passes the raw response text to an IClassIdGoodsListView.
 */
package com.weldatra.eg.buyer.store.fragment.goods;

import com.weldatra.eg.buyer.base.mvp.BaseModel;
import com.weldatra.eg.buyer.base.mvp.BasePresenter;
import com.weldatra.eg.buyer.base.mvp.SimpleMode;

/**
 * 描述：该类的使用：商品的类别请求的Presenter 底部商品列表
 */

public class ClassIdGoodsListPresenter extends BasePresenter {
    private IClassIdGoodsListView iClassIdGoodsListView;

    public ClassIdGoodsListPresenter(IClassIdGoodsListView iClassIdGoodsListView) {
        super(iClassIdGoodsListView);
        this.iClassIdGoodsListView = iClassIdGoodsListView;
    }

    @Override
    public BaseModel bindModel() {
        return new SimpleMode("seller/v1/store_classid_seller_goods",this);
    }

    @Override
    public void onSuccess(String resposeResult) {
        iClassIdGoodsListView.showClassIdGoodsListResult(resposeResult);
    }

    @Override
    public void onError(Throwable ex, boolean isOnCallback) {
        // The view is called on failure too, with an empty string, so its single result method
        // handles both outcomes.
        super.onError(ex, isOnCallback);
        iClassIdGoodsListView.showClassIdGoodsListResult("");
    }
}
