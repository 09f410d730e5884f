/*
 * Fetches the card list from "user/v1/select_bank_card_info" and passes the raw JSON to
 * showBankCardListResult. onError makes no call to the view, so the list stays as it was.
 */
package com.weldatra.eg.buyer.bankcard;

import com.weldatra.eg.buyer.base.mvp.BaseModel;
import com.weldatra.eg.buyer.base.mvp.BasePresenter;
import com.weldatra.eg.buyer.base.mvp.SimpleMode;

public class BankCardListPresenter extends BasePresenter {

	private IBankCardListView iBankCardListView;

	public BankCardListPresenter(IBankCardListView iView) {
		super(iView);
		this.iBankCardListView = iView;
	}

	@Override
	public BaseModel bindModel() {
		return new SimpleMode("user/v1/select_bank_card_info", this);
	}

	@Override
	public void onSuccess(String responseVo) {
		iBankCardListView.showBankCardListResult(responseVo);
	}

	@Override
	public void onError(Throwable ex, boolean isOnCallback) {
	}

}
