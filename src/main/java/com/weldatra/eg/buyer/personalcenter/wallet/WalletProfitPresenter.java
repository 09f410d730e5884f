/*
 * Queries the trade-order limit endpoint and hands the raw reply string to the view without
 * parsing it. On success the body is forwarded and then logged; on error the base handler runs
 * first and the view then receives an empty string.
 */
package com.weldatra.eg.buyer.personalcenter.wallet;

import android.util.Log;

import com.weldatra.eg.buyer.base.mvp.BaseModel;
import com.weldatra.eg.buyer.base.mvp.BasePresenter;
import com.weldatra.eg.buyer.base.mvp.SimpleMode;

public class WalletProfitPresenter extends BasePresenter {

    private IWallerProfitView iWallerProfitView;

    public WalletProfitPresenter(IWallerProfitView iWallerProfitView) {
        super(iWallerProfitView);
        this.iWallerProfitView = iWallerProfitView;
    }


    @Override
    public BaseModel bindModel() {
        return new SimpleMode("order/v1/check_trade_order_limit_new", this);
    }

    @Override
    public void onSuccess(String resposeResult) {
        iWallerProfitView.onWalletProfitData(resposeResult);

        Log.e("成功",resposeResult);

    }

    @Override
    public void onError(Throwable ex, boolean isOnCallback) {
        super.onError(ex, isOnCallback);

        // The view must treat an empty string as the failure case.
        iWallerProfitView.onWalletProfitData("");

        Log.e("失败",""+isOnCallback);
    }
}
