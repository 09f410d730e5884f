/*
 * View callback that receives whether adding goods to the cart succeeded.
 */
package com.weldatra.eg.buyer.cart;

import com.weldatra.eg.buyer.base.mvp.BaseView;

public interface IAddGoodsToCartView extends BaseView {

        void onAddGoodsToCartResult(boolean addGoodsToCartResult);

}
