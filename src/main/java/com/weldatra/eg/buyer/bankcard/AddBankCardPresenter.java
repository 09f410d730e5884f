/*
 * Sends the add-card form to "user/v1/add_bank_card_info" and passes the raw reply to the view's
 * showAddAddressResult. onError makes no call to the view.
 */
package com.weldatra.eg.buyer.bankcard;

import com.weldatra.eg.buyer.base.mvp.BaseModel;
import com.weldatra.eg.buyer.base.mvp.BasePresenter;
import com.weldatra.eg.buyer.base.mvp.SimpleMode;
import com.weldatra.eg.buyer.setting.address.IAddAddressView;

public class AddBankCardPresenter extends BasePresenter {

	IAddAddressView iAddAddressView;

	public AddBankCardPresenter(IAddAddressView iView) {
		super(iView);
		this.iAddAddressView = iView;
	}

	@Override
	public BaseModel bindModel() {
		return new SimpleMode("user/v1/add_bank_card_info", this);
	}

	@Override
	public void onSuccess(String resposeResult) {
		iAddAddressView.showAddAddressResult(resposeResult);
	}

	@Override
	public void onError(Throwable ex, boolean isOnCallback) {
	}

}
