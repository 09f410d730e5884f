/*
 * View callback that receives a wallet profit value as a plain string.
 */
package com.weldatra.eg.buyer.personalcenter.wallet;

import com.weldatra.eg.buyer.base.mvp.BaseView;

public interface IWallerProfitView extends BaseView {
	void onWalletProfitData(String walletRate);
}
