/*
 * Fetches a store's goods from the "seller/v1/storeid_seller_goods" endpoint for an
 * IShopDetailView and hands the raw response string to showGoodsListResult, leaving all parsing to
 * the view.
 */
package com.weldatra.eg.buyer.goodsdetail.shop;

import com.weldatra.eg.buyer.base.mvp.BaseModel;
import com.weldatra.eg.buyer.base.mvp.BasePresenter;
import com.weldatra.eg.buyer.base.mvp.SimpleMode;

/**
 * 店铺详情中商店的商品
 * 
 *
 */
public class ShopDetailPresenter extends BasePresenter {

	IShopDetailView iShopDetailView;

	public ShopDetailPresenter(IShopDetailView iShopDetailView) {
		super(iShopDetailView);
		this.iShopDetailView = iShopDetailView;
	}

	@Override
	public BaseModel bindModel() {
		return new SimpleMode("seller/v1/storeid_seller_goods", this);
	}

	@Override
	public void onSuccess(String resposeResult) {

		iShopDetailView.showGoodsListResult(resposeResult);
	}

	@Override
	public void onError(Throwable ex, boolean isOnCallback) {

	}
}
