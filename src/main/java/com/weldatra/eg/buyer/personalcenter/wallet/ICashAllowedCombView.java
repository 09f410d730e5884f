/*
 * Callback for CashAllowedCombPresenter; onComb receives null whenever no usable combination came
 * back.
 */
package com.weldatra.eg.buyer.personalcenter.wallet;

import com.weldatra.eg.buyer.base.mvp.BaseView;

public interface ICashAllowedCombView extends BaseView {

	void onComb(WalletCashCombination walletCashComb);

}
