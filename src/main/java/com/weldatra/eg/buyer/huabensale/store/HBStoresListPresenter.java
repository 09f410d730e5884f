/*
 * Loads the store list through a SimpleMode bound to the store_nnsale_seller_goods path. It passes
 * the raw response text to the view on success, and an empty string after the base error handling.
 */
package com.weldatra.eg.buyer.huabensale.store;

import com.weldatra.eg.buyer.base.mvp.BaseModel;
import com.weldatra.eg.buyer.base.mvp.BasePresenter;
import com.weldatra.eg.buyer.base.mvp.SimpleMode;

public class HBStoresListPresenter extends BasePresenter {
	private IStoresListView iStoresListView;

	public HBStoresListPresenter(IStoresListView iStoresListView) {
		super(iStoresListView);
		this.iStoresListView = iStoresListView;
	}

	@Override
	public BaseModel bindModel() {
		return new SimpleMode("mall/v1/store_nnsale_seller_goods", this);
	}

	@Override
	public void onSuccess(String resposeResult) {
		iStoresListView.showHuaBenStoresList(resposeResult);
	}

	@Override
	public void onError(Throwable ex, boolean isOnCallback) {
		super.onError(ex, isOnCallback);
		// Gson reads an empty string as null, so the view takes its no-data branch.
		iStoresListView.showHuaBenStoresList("");
	}
}
