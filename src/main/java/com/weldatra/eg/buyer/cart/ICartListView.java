/*
 * View callback that receives the flat list of cart items parsed by ShopCartListPresenter.
 */
package com.weldatra.eg.buyer.cart;

import com.weldatra.eg.buyer.base.mvp.BaseView;

import java.util.List;

public interface ICartListView extends BaseView{
        void onCartList(List<StoreCartDetail> cartList);
}
