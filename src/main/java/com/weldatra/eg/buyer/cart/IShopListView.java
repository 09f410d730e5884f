/*
 * View callback that receives the per-store cart list parsed by ShopListPresenter.
 */
package com.weldatra.eg.buyer.cart;

import com.weldatra.eg.buyer.base.mvp.BaseView;

import java.util.List;

public interface IShopListView extends BaseView{
    void onCartList(List<StoreCartList> cartList);
}
