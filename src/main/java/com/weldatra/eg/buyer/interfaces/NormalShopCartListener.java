/*
 * Adds to the base cart callbacks a way to pass on the checked StoreCartDetail items.
 */
package com.weldatra.eg.buyer.interfaces;

import com.weldatra.eg.buyer.cart.StoreCartDetail;

import java.util.List;

//普通商品购物车状态
public interface NormalShopCartListener extends BaseShopCartListener {
    void showNormalCheckedGoodsList(List<StoreCartDetail> checkedList);
}
