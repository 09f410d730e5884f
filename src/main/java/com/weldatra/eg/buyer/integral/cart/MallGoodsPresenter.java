/*
 * Binds a SimpleMode to the "mall/v1/mall_goods" path and passes every success response string to
 * ShowMallGoodsResultView unparsed, leaving decoding to the view.
 */
package com.weldatra.eg.buyer.integral.cart;

import com.weldatra.eg.buyer.base.mvp.BaseModel;
import com.weldatra.eg.buyer.base.mvp.BasePresenter;
import com.weldatra.eg.buyer.base.mvp.SimpleMode;

public class MallGoodsPresenter extends BasePresenter {

    private ShowMallGoodsResultView showMallGoodsResultView;
    public MallGoodsPresenter(ShowMallGoodsResultView showMallGoodsResultView) {
        super(showMallGoodsResultView);
        this.showMallGoodsResultView = showMallGoodsResultView;
    }

    @Override
    public BaseModel bindModel() {
        return new SimpleMode("mall/v1/mall_goods",this);
    }

    @Override
    public void onSuccess(String resposeResult) {
        showMallGoodsResultView.showMallGoods(resposeResult);
    }
}
