/*
 * Loads goods from the "mall/v1/nnsale_goods" endpoint and reports them through IShopDetailView,
 * so ShopDetailActivity can use it in place of ShopDetailPresenter for store type 93 and parse
 * both results the same way.
 */
package com.weldatra.eg.buyer.huabensale;

import com.weldatra.eg.buyer.base.mvp.BaseModel;
import com.weldatra.eg.buyer.base.mvp.BasePresenter;
import com.weldatra.eg.buyer.base.mvp.SimpleMode;
import com.weldatra.eg.buyer.goodsdetail.shop.IShopDetailView;

/**
 * 店铺详情中商店的商品
 * 
 *
 */
public class NnsaleDetailPresenter extends BasePresenter {

	IShopDetailView iShopDetailView;

	public NnsaleDetailPresenter(IShopDetailView iShopDetailView) {
		super(iShopDetailView);
		this.iShopDetailView = iShopDetailView;
	}

	@Override
	public BaseModel bindModel() {
		return new SimpleMode("mall/v1/nnsale_goods", this);
	}

	@Override
	public void onSuccess(String resposeResult) {

		iShopDetailView.showGoodsListResult(resposeResult);
	}

	@Override
	public void onError(Throwable ex, boolean isOnCallback) {

	}
}
