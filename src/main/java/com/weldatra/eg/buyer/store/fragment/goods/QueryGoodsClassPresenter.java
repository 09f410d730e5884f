/*
 * Requests a store's goods categories from the seller/v1/seller_goods_class_list endpoint through
 * SimpleMode and passes the raw response text to an IQueryGoodsClassView.
 */
package com.weldatra.eg.buyer.store.fragment.goods;

import com.weldatra.eg.buyer.base.mvp.BaseModel;
import com.weldatra.eg.buyer.base.mvp.BasePresenter;
import com.weldatra.eg.buyer.base.mvp.SimpleMode;

/**
 * 描述： 该类的使用：商品的分类请求的Presenter
 */

public class QueryGoodsClassPresenter extends BasePresenter {

    private IQueryGoodsClassView iQueryGoodsClassView;

    public QueryGoodsClassPresenter(IQueryGoodsClassView iQueryGoodsClassView) {
        super(iQueryGoodsClassView);
        this.iQueryGoodsClassView = iQueryGoodsClassView;
    }

    @Override
    public BaseModel bindModel() {
        return new SimpleMode("seller/v1/seller_goods_class_list",this);
    }

    @Override
    public void onSuccess(String resposeResult) {
        iQueryGoodsClassView.showQueryGoodsClassResult(resposeResult);
    }

    @Override
    public void onError(Throwable ex, boolean isOnCallback) {
        // The view is called on failure too, with an empty string, so the caller's null-or-empty
        // check covers both a store with no categories and a failed request.
        super.onError(ex, isOnCallback);
        iQueryGoodsClassView.showQueryGoodsClassResult("");
    }
}
