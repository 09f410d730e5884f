/*
 * View contract that receives the raw mall goods response from MallGoodsPresenter.
 */
package com.weldatra.eg.buyer.integral.cart;

import com.weldatra.eg.buyer.base.mvp.BaseView;

public interface ShowMallGoodsResultView extends BaseView {
    public void showMallGoods(String resposeResult);
}
