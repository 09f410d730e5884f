/*
 * View callback that receives the seller goods response as an unparsed string.
 */
package com.weldatra.eg.buyer.cart;

import com.weldatra.eg.buyer.base.mvp.BaseView;

public interface ShowSellerGoodsResult extends BaseView {
    void showSellerGoods(String result);
}
