/*
 * Loads goods by class id from "mall/v1/store_classid_seller_goods" and forwards the raw reply to
 * an IClassIdGoodsListView. On error, after the base handling, it sends an empty string, so the
 * view's empty-reply path runs and its refresh indicator stops.
 */
package com.weldatra.eg.buyer.huabensale.sales2price;

import com.weldatra.eg.buyer.base.mvp.BaseModel;
import com.weldatra.eg.buyer.base.mvp.BasePresenter;
import com.weldatra.eg.buyer.base.mvp.SimpleMode;
import com.weldatra.eg.buyer.store.fragment.goods.IClassIdGoodsListView;

/**
 * 换币一级分类获得的对应的数据
 */

public class NnsaleGoodsListPresenter extends BasePresenter {

    private IClassIdGoodsListView iClassIdGoodsListView;

    public NnsaleGoodsListPresenter(IClassIdGoodsListView iClassIdGoodsListView) {
        super(iClassIdGoodsListView);
        this.iClassIdGoodsListView = iClassIdGoodsListView;

    }


    @Override
    public BaseModel bindModel() {
            return new SimpleMode("mall/v1/store_classid_seller_goods", this);
    }

    @Override
    public void onSuccess(String resposeResult) {
        iClassIdGoodsListView.showClassIdGoodsListResult(resposeResult);
    }

    @Override
    public void onError(Throwable ex, boolean isOnCallback) {
        super.onError(ex, isOnCallback);
        iClassIdGoodsListView.showClassIdGoodsListResult("");
    }
}
