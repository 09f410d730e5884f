/*
 * Links the area store list request to its view. The model targets "seller/v1/areaid_store_list",
 * and both success and error end in showHomeAreaIdListResult, with null on error so the view can
 * clear its loading state.
 */
package com.weldatra.eg.buyer.areastore;

import com.weldatra.eg.buyer.base.mvp.BaseModel;
import com.weldatra.eg.buyer.base.mvp.BasePresenter;
import com.weldatra.eg.buyer.base.mvp.SimpleMode;

public class HomeAreaIdListPresenter extends BasePresenter {

	private IHomeAreaIdListView iHomeAreaIdListView;

	public HomeAreaIdListPresenter(IHomeAreaIdListView iView) {
		super(iView);
		this.iHomeAreaIdListView = iView;
	}

	@Override
	public BaseModel bindModel() {
		return new SimpleMode("seller/v1/areaid_store_list", this);
	}

	@Override
	public void onSuccess(String resposeResult) {
		iHomeAreaIdListView.showHomeAreaIdListResult(resposeResult);
	}

	@Override
	public void onError(Throwable ex, boolean isOnCallback) {
		super.onError(ex, isOnCallback);
		iHomeAreaIdListView.showHomeAreaIdListResult(null);
	}


}
