package com.weldatra.eg.buyer.refund;

import com.weldatra.eg.buyer.base.mvp.BaseModel;
import com.weldatra.eg.buyer.base.mvp.BasePresenter;
import com.weldatra.eg.buyer.base.mvp.SimpleMode;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Submits a refund application. Only a response code of "1" counts as success; any other reply
 * reaches the view through onFail, with its message or an empty one, which the view replaces with
 * its default text.
 */
public class RefundPresenter extends BasePresenter {
    IRefundView iRefundView;

    public RefundPresenter(IRefundView view) {
        super(view);
        iRefundView = view;
    }

    @Override
    public BaseModel bindModel() {
        return new SimpleMode("refund/v1/apply_goods_refund", this);
    }

    @Override
    public void onSuccess(String resposeResult) {
        try {
            JSONObject obj = new JSONObject(resposeResult);
            if (obj.has("code")) {
                String result = obj.getString("code");
                if (result.equals("1")) {
                    iRefundView.refundSuccess();
                }
            }
        } catch (JSONException e) {
            iRefundView.RefundFail("");
        }
    }

    @Override
    public void onFail(String msg) {
        iRefundView.RefundFail(msg);
    }
}
