/*
 * The callback that receives AgentMessagePresenter's raw response, or null on failure.
 */
package com.weldatra.eg.buyer.proxy.mygains;

import com.weldatra.eg.buyer.base.mvp.BaseView;

public interface IGetMessageView extends BaseView{

    void onGetProxyId(String proxyId);
}
