/*
 * View callback that receives a parsed WelletRate object from its presenter.
 */
package com.weldatra.eg.buyer.personalcenter.wallet;

import com.weldatra.eg.buyer.base.mvp.BaseView;

public interface IWalletRateView extends BaseView {
	void onWalletData(WelletRate welletRate);
}
