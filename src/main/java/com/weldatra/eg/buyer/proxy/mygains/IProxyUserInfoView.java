/*
 * The callback that receives a parsed ProxyInfo, or null on failure.
 */
package com.weldatra.eg.buyer.proxy.mygains;

import com.weldatra.eg.buyer.base.mvp.BaseView;

public interface IProxyUserInfoView extends BaseView{

    void onProxyUserInfo(ProxyInfo proxyInfo);
}
