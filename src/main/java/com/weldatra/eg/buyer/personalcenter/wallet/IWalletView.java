/*
 * Callback WalletActivity implements to receive the user's wallet; its handler accepts null.
 */
package com.weldatra.eg.buyer.personalcenter.wallet;

import com.weldatra.eg.buyer.base.mvp.BaseView;

public interface IWalletView extends BaseView {
	void onWalletData(WalletUser walletUser);
}
