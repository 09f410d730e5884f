package com.weldatra.eg.buyer.goodsdetail.shopname;

import com.weldatra.eg.buyer.base.mvp.BaseView;

/**
 * 商品详情中获取投放门店的信息
 * 
 *
 */
public interface IShopNameView extends BaseView {

	/**
	 * 获取店铺名称结构
	 */
	void showShopNameResult(String result);
}
