/*
 * Ties user/v1/user_offlineWallet to a SimpleMode model for this presenter and forwards each
 * successful response string, unparsed, to IQueryMoneyView. OrderPayActivity starts it with the
 * user id and parses the wallet JSON itself.
 */
package com.weldatra.eg.buyer.order.pay;

import com.weldatra.eg.buyer.base.mvp.BaseModel;
import com.weldatra.eg.buyer.base.mvp.BasePresenter;
import com.weldatra.eg.buyer.base.mvp.SimpleMode;

/**
 * 查询离线卡余额
 */
public class QueryRechargeMoneyPresenter extends BasePresenter {

    private IQueryMoneyView iQueryMoneyView;

    public QueryRechargeMoneyPresenter(IQueryMoneyView iQueryMoneyView) {
        super(iQueryMoneyView);
        this.iQueryMoneyView = iQueryMoneyView;
    }

    @Override
    public BaseModel bindModel() {
        return new SimpleMode("user/v1/user_offlineWallet",this);
    }

    @Override
    public void onSuccess(String resposeResult) {
        iQueryMoneyView.showQueryMoneyResult(resposeResult);
    }
}
