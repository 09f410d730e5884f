/*
 * Loads the agent summary from "agent/v1/agent_info" and gives the view a ProxyInfo. A null or
 * empty response, or a request error, gives the view null. Otherwise Gson parses the text into
 * ProxyInfo.
 */
package com.weldatra.eg.buyer.proxy.mygains;

import android.text.TextUtils;

import com.weldatra.eg.buyer.base.mvp.BaseModel;
import com.weldatra.eg.buyer.base.mvp.BasePresenter;
import com.weldatra.eg.buyer.base.mvp.SimpleMode;
import com.google.gson.Gson;

public class ProxyUserInfoPresenter extends BasePresenter{
    private IProxyUserInfoView iProxyUserInfoView;
    public ProxyUserInfoPresenter(IProxyUserInfoView iProxyUserInfoView) {
        super(iProxyUserInfoView);
        this.iProxyUserInfoView = iProxyUserInfoView;
    }

    @Override
    public BaseModel bindModel() {
        return new SimpleMode("agent/v1/agent_info",this);
    }

    //获取代理商信息
    @Override
    public void onSuccess(String resposeResult) {
        // TextUtils.isEmpty is true for both null and "", so neither reaches the parser.
        if (TextUtils.isEmpty(resposeResult)) {
            iProxyUserInfoView.onProxyUserInfo(null);
        } else {
            // Gson fills the fields whose JSON names match; missing fields stay null. Malformed
            // text makes fromJson throw.
            iProxyUserInfoView.onProxyUserInfo(new Gson().fromJson(resposeResult, ProxyInfo.class));
        }
    }

    @Override
    public void onError(Throwable ex, boolean isOnCallback) {
        super.onError(ex, isOnCallback);
        // After the base error handling, null signals failure, just as an empty response does.
        iProxyUserInfoView.onProxyUserInfo(null);
    }
}
