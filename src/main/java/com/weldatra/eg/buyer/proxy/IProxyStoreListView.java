/*
 * Callback through which a view receives one page of area-proxy stores. ProxyStoreListActivity
 * treats a null or empty list as the end of the data.
 */
package com.weldatra.eg.buyer.proxy;

import com.weldatra.eg.buyer.base.mvp.BaseView;
import com.weldatra.eg.buyer.search.SellerStore;

import java.util.List;

/**
 * @Function 区域代理店铺列表
 */

public interface IProxyStoreListView extends BaseView {

    void onProxyStoreList(List<SellerStore> data);
}
