/*
 * Presenter that binds a request model for the "mall/v1/accessory" path and, when onSuccess is
 * called, passes the raw response string unparsed to the view's showImageDetailResult.
 */
package com.weldatra.eg.buyer.login.avatar;

import com.weldatra.eg.buyer.base.mvp.BaseModel;
import com.weldatra.eg.buyer.base.mvp.BasePresenter;
import com.weldatra.eg.buyer.base.mvp.SimpleMode;

public class IImageDetailPresenter extends BasePresenter{
	
	private IImageDetailView iImageDetailView;


	public IImageDetailPresenter(IImageDetailView iImageDetailView) {
		super(iImageDetailView);
		this.iImageDetailView = iImageDetailView;
	}

	@Override
	public BaseModel bindModel() {
		return new SimpleMode("mall/v1/accessory", this);
	}

	@Override
	public void onSuccess(String resposeResult) {
		iImageDetailView.showImageDetailResult(resposeResult);
	}

}
