/*
 * Sends a card deletion to "user/v1/delete_bank_card_info" and passes the raw reply to
 * showDeleteAddressResult, which comes from the address deletion view interface. onError makes no
 * call to the view, so the row stays in place.
 */
package com.weldatra.eg.buyer.bankcard;

import com.weldatra.eg.buyer.base.mvp.BaseModel;
import com.weldatra.eg.buyer.base.mvp.BasePresenter;
import com.weldatra.eg.buyer.base.mvp.SimpleMode;
import com.weldatra.eg.buyer.setting.address.IDeleteAddressView;

public class DeleteBankCardPresenter extends BasePresenter {

	IDeleteAddressView iDeleteAddressView;
	
	public DeleteBankCardPresenter(IDeleteAddressView iView) {
		super(iView);
		this.iDeleteAddressView = iView;
	}

	@Override
	public BaseModel bindModel() {
		return new SimpleMode("user/v1/delete_bank_card_info", this);
	}

	@Override
	public void onSuccess(String resposeResult) {
		iDeleteAddressView.showDeleteAddressResult(resposeResult);
	}

	@Override
	public void onError(Throwable ex, boolean isOnCallback) {
	}

}
