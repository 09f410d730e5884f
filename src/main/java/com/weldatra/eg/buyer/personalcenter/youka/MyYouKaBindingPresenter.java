/*
 * Binds an IMyYoukaView to a SimpleMode request on the order/v1/bind_oil_card path. The view's
 * onGetMyYoukaList gets the response string on success and null on error, so the view must treat
 * null as failure.
 */
package com.weldatra.eg.buyer.personalcenter.youka;

import com.weldatra.eg.buyer.base.mvp.BaseModel;
import com.weldatra.eg.buyer.base.mvp.BasePresenter;
import com.weldatra.eg.buyer.base.mvp.SimpleMode;

public class MyYouKaBindingPresenter extends BasePresenter{
	
	private IMyYoukaView iMyYoukaView;
	
	public MyYouKaBindingPresenter(IMyYoukaView iMyYoukaView){
		super(iMyYoukaView);    
		this.iMyYoukaView = iMyYoukaView;
	}

	@Override
	public BaseModel bindModel() {
		return new SimpleMode("order/v1/bind_oil_card", this);
	}

	@Override
	public void onSuccess(String resposeResult) {     
		iMyYoukaView.onGetMyYoukaList(resposeResult);
	}

	@Override
	public void onError(Throwable ex, boolean isOnCallback) {
		iMyYoukaView.onGetMyYoukaList(null);
	}

}
