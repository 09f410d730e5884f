/*
 * Presenter for the oil goods index endpoint that reports both outcomes through one view method.
 * On success it passes true and the raw response, and on error it passes false and an empty
 * string.
 */
package com.weldatra.eg.buyer.fragment.home.goodlist;

import com.weldatra.eg.buyer.base.mvp.BaseModel;
import com.weldatra.eg.buyer.base.mvp.BasePresenter;
import com.weldatra.eg.buyer.base.mvp.SimpleMode;

public class HomeGoodsListPresenter extends BasePresenter {
    private IHomeGoodsListView iHomeGoodsListView;
    public HomeGoodsListPresenter(IHomeGoodsListView iView) {
        super(iView);
        this.iHomeGoodsListView = iView;
    }

    @Override
    public BaseModel bindModel() {
        // Each call builds a new model from the relative endpoint path and this presenter.
        return new SimpleMode("mall/v1/oil_goods_index",this);
    }

    @Override
    public void onSuccess(String resposeResult) {
        iHomeGoodsListView.showHomeGoodsListResult(true,resposeResult);
    }

    @Override
    public void onError(Throwable ex, boolean isOnCallback) {
        // The base error handling runs first, and only then does the view receive the false flag.
        super.onError(ex, isOnCallback);
        iHomeGoodsListView.showHomeGoodsListResult(false,"");
    }
}
