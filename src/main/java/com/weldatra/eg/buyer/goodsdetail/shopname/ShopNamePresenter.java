/*
 * Requests store information from the "seller/v1/store" endpoint for an IShopNameView and forwards
 * the raw response string to showShopNameResult, leaving parsing to the view.
 */
package com.weldatra.eg.buyer.goodsdetail.shopname;

import com.weldatra.eg.buyer.base.mvp.BaseModel;
import com.weldatra.eg.buyer.base.mvp.BasePresenter;
import com.weldatra.eg.buyer.base.mvp.SimpleMode;

/**
 * 商品详情中获取投放门店的信息
 * 
 *
 */
public class ShopNamePresenter extends BasePresenter {

	IShopNameView iShopNameView;

	public ShopNamePresenter(IShopNameView iShopNameView) {
		super(iShopNameView);
		this.iShopNameView = iShopNameView;
	}

	@Override
	public BaseModel bindModel() {
		return new SimpleMode("seller/v1/store", this);
	}

	@Override
	public void onSuccess(String resposeResult) {

		iShopNameView.showShopNameResult(resposeResult);
	}

	@Override
	public void onError(Throwable ex, boolean isOnCallback) {

	}
}
