/*
 * Fetches the user integral endpoint and turns its JSON reply into a WelletRate for the view.
 * bindModel builds the endpoint model with this presenter as callback, and onSuccess parses the
 * reply and forwards it.
 */
package com.weldatra.eg.buyer.personalcenter.wallet;

import com.weldatra.eg.buyer.base.mvp.BaseModel;
import com.weldatra.eg.buyer.base.mvp.BasePresenter;
import com.weldatra.eg.buyer.base.mvp.SimpleMode;
import com.google.gson.Gson;

public class WalletPresenter extends BasePresenter {

    private IWalletRateView iWalletView;

    public WalletPresenter(IWalletRateView iWalletView) {
        super(iWalletView);
        this.iWalletView = iWalletView;
    }


    @Override
    public BaseModel bindModel() {
        return new SimpleMode("order/v1/user_integral", this);
    }

    @Override
    public void onSuccess(String resposeResult) {
        // Parses with a plain Gson instance; the view gets null when parsing yields nothing.
        WelletRate welletRate = new Gson().fromJson(resposeResult, WelletRate.class);
        iWalletView.onWalletData(welletRate);
    }


}
