/*
 * Fetches the user wallet info endpoint, converts the JSON reply into a WalletUser through
 * GsonUtils, and passes it to the view. bindModel supplies the endpoint model with this presenter
 * as callback, and onSuccess does the conversion.
 */
package com.weldatra.eg.buyer.personalcenter.wallet;

import com.weldatra.eg.buyer.base.mvp.BaseModel;
import com.weldatra.eg.buyer.base.mvp.BasePresenter;
import com.weldatra.eg.buyer.base.mvp.SimpleMode;
import com.weldatra.eg.buyer.utils.GsonUtils;

public class WalletUserInfoPresenter extends BasePresenter {

    private IWalletView iWalletView;

    public WalletUserInfoPresenter(IWalletView iWalletView) {
        super(iWalletView);
        this.iWalletView = iWalletView;
    }


    @Override
    public BaseModel bindModel() {
        return new SimpleMode("user/v1/user_wallet_info", this);
    }

    @Override
    public void onSuccess(String resposeResult) {
        WalletUser walletUser = GsonUtils.jsonToObject(resposeResult, WalletUser.class);
        iWalletView.onWalletData(walletUser);
    }
}
