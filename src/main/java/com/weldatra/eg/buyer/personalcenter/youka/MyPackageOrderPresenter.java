/*
 * Binds an IGetPackageOrderView to a SimpleMode request on the order/v1/oil_order_list path. A
 * successful response string goes to the view's onGetPackageOrderList, and an error passes null
 * there instead.
 */
package com.weldatra.eg.buyer.personalcenter.youka;

import com.weldatra.eg.buyer.base.mvp.BaseModel;
import com.weldatra.eg.buyer.base.mvp.BasePresenter;
import com.weldatra.eg.buyer.base.mvp.SimpleMode;

public class MyPackageOrderPresenter extends BasePresenter {
	
	private IGetPackageOrderView iGetPackageOrderView;
	
	public MyPackageOrderPresenter(IGetPackageOrderView iGetPackageOrderView){
		super(iGetPackageOrderView);    
		this.iGetPackageOrderView = iGetPackageOrderView;
	}

	@Override
	public BaseModel bindModel() {
		return new SimpleMode("order/v1/oil_order_list", this);
	}

	@Override
	public void onSuccess(String resposeResult) {
		iGetPackageOrderView.onGetPackageOrderList(resposeResult);
	}

	@Override
	public void onError(Throwable ex, boolean isOnCallback) {
		// Null tells the view that the request failed, so the view has to handle an absent list.
		iGetPackageOrderView.onGetPackageOrderList(null);
	}

}
