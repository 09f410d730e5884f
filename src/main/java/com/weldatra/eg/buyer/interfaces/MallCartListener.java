/*
 * Adds to the base cart callbacks a way to pass on the checked MallCartDetail items.
 */
package com.weldatra.eg.buyer.interfaces;

import com.weldatra.eg.buyer.integral.cart.MallCartDetail;

import java.util.List;

//积分商城购物车状态
public interface MallCartListener extends BaseShopCartListener {
    void showMallCheckedGoodsList(List<MallCartDetail> checkedList);
}
