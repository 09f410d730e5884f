/*
 * Presenter that sends a request to confirm an order's receipt and reports the outcome to
 * IOrderOperateView. The outcome is reported with this class's simple name as the tag and the
 * order state given at construction.
 */
package com.weldatra.eg.buyer.order;

import com.weldatra.eg.buyer.base.BaseBean;
import com.weldatra.eg.buyer.base.mvp.BaseModel;
import com.weldatra.eg.buyer.base.mvp.BasePresenter;
import com.weldatra.eg.buyer.base.mvp.SimpleMode;
import com.weldatra.eg.buyer.utils.GsonUtils;

public class ConfirmOrderPresenter extends BasePresenter{
	private IOrderOperateView iOrderOperateView;
	private int mOrderState;

	public ConfirmOrderPresenter(IOrderOperateView iOrderOperateView,int orderState) {
		super(iOrderOperateView);
		this.iOrderOperateView = iOrderOperateView;
		mOrderState = orderState;
	}

	@Override
	public BaseModel bindModel() {
		return new SimpleMode("order/v1/user_confirm_store_order" , this);
	}

	@Override
	public void onSuccess(String resposeResult) {
		BaseBean responseVo = GsonUtils.jsonToObject(resposeResult, BaseBean.class);
		boolean rs = false;
		// Success means the reply parsed and its code is exactly 1; a null parse result counts as
		// failure.
		if(responseVo != null && responseVo.getCode() == 1) {
			rs = true;
		}
		iOrderOperateView.onOrderOperateResult(this.getClass().getSimpleName(), mOrderState, rs);
	}

}
