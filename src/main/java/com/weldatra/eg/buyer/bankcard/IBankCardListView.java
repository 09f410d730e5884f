/*
 * Callback through which the card list presenter delivers the raw JSON reply.
 */
package com.weldatra.eg.buyer.bankcard;

import com.weldatra.eg.buyer.base.mvp.BaseView;

public interface IBankCardListView extends BaseView {
	void showBankCardListResult(String result);
}
