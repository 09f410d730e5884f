/*
 * Requests a page of the user's recharge records from user/v1/user_recharge_record and passes the
 * raw reply to an IRechargeHistoryView without parsing it. Both onSuccess and onError end in
 * onGetRechargeHistory, with null for an empty body or an error. That call is what lets
 * RechargeHistoryActivity clear its isLoading flag.
 */
package com.weldatra.eg.buyer.personalcenter.wallet;

import android.text.TextUtils;

import com.weldatra.eg.buyer.base.mvp.BaseModel;
import com.weldatra.eg.buyer.base.mvp.BasePresenter;
import com.weldatra.eg.buyer.base.mvp.SimpleMode;
import com.weldatra.eg.buyer.proxy.rechargemanagement.IRechargeHistoryView;

public class UserRechargeHistoryPresenter extends BasePresenter {
	
	private IRechargeHistoryView iRechargeHistoryView;

	public UserRechargeHistoryPresenter(IRechargeHistoryView iRechargeHistoryView) {
		super(iRechargeHistoryView);
		this.iRechargeHistoryView = iRechargeHistoryView;
	}

	@Override
	public BaseModel bindModel() {
		return new SimpleMode("user/v1/user_recharge_record", this);
	}

	@Override
	public void onSuccess(String resposeResult) {
		if(!TextUtils.isEmpty(resposeResult)){
			iRechargeHistoryView.onGetRechargeHistory(resposeResult);
		}else{
			iRechargeHistoryView.onGetRechargeHistory(null);
		}
	}
	
	@Override
	public void onError(Throwable ex,boolean isOnCallback){
		super.onError(ex, isOnCallback);
		iRechargeHistoryView.onGetRechargeHistory(null);
	}
}
