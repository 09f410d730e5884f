/*
 * Requests the root goods classification list and passes the raw reply text to the view. On
 * failure the base presenter handles the error first, then the view gets an empty string, so the
 * view's single result method covers both outcomes.
 */
package com.weldatra.eg.buyer.exchangestore;

import android.util.Log;

import com.weldatra.eg.buyer.base.mvp.BaseModel;
import com.weldatra.eg.buyer.base.mvp.BasePresenter;
import com.weldatra.eg.buyer.base.mvp.SimpleMode;

public class ClassifyDatasListPresenter extends BasePresenter {
	private IclassifyDatasView iclassifyDatasView;

	public ClassifyDatasListPresenter(IclassifyDatasView iclassifyDatasView) {
		super(iclassifyDatasView);
		this.iclassifyDatasView = iclassifyDatasView;
	}

	@Override
	public BaseModel bindModel() {
		return new SimpleMode("mall/v1/nnsale_goods_class_root", this);
	}

	@Override
	public void onSuccess(String resposeResult) {
		iclassifyDatasView.showClassifyDatasResult(resposeResult);
		Log.e("", resposeResult);
	}

	@Override
	public void onError(Throwable ex, boolean isOnCallback) {
		super.onError(ex, isOnCallback);
		iclassifyDatasView.showClassifyDatasResult("");
	}
}
