package com.weldatra.eg.buyer.goodsdetail.shop;

import com.weldatra.eg.buyer.base.mvp.BaseView;

/**
 * 商店详情中的商品
 * 
 *
 */
public interface IShopDetailView extends BaseView {

	/**
	 * 得到店铺中的商品列表
	 */
	void showGoodsListResult(String result);
}
