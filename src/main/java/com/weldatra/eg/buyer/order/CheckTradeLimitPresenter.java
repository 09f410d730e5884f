/*
 * Presenter for a trade-limit check whose outcome goes to IBaseView.onBaseViewResult as a text
 * amount and a success flag. The view gets a callback on both success and error.
 */
package com.weldatra.eg.buyer.order;

import com.weldatra.eg.buyer.base.BaseBean;
import com.weldatra.eg.buyer.base.mvp.BaseModel;
import com.weldatra.eg.buyer.base.mvp.BasePresenter;
import com.weldatra.eg.buyer.base.mvp.IBaseView;
import com.weldatra.eg.buyer.base.mvp.SimpleMode;
import com.weldatra.eg.buyer.utils.GsonUtils;

/**************************************************************************
 *  Name : 验证金额是否超过限额
***************************************************************************/
public class CheckTradeLimitPresenter extends BasePresenter{
	private IBaseView iBaseView;

	public CheckTradeLimitPresenter(IBaseView iBaseView) {
		super(iBaseView);
		this.iBaseView = iBaseView;
	}

	@Override
	public BaseModel bindModel() {
		return new SimpleMode("order/v1/check_trade_order_limit_new" , this);
	}

	@Override
	public void onSuccess(String resposeResult) {
		// Default amount sent with any failure, and also sent when the reply does not parse.
		String less = "0.00";
		BaseBean result = GsonUtils.jsonToObject(resposeResult, BaseBean.class);
		boolean rs = false;
		if(result != null && result.getCode() == 1) {
			rs = true;
			// Only when the code is 1 does the reply's result text replace the default amount.
			less = result.getResult();
		}
		iBaseView.onBaseViewResult(less, rs);
	}

	@Override
	public void onError(Throwable ex, boolean isOnCallback) {
		super.onError(ex, isOnCallback);
		// Errors report the same default amount with false, so the view always gets an answer.
		iBaseView.onBaseViewResult("0.00", false);
	}
	
}
