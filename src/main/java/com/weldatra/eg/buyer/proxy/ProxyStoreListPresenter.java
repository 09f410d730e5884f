/*
 * Asks for the agent's seller store list and hands the result to an IProxyStoreListView. bindModel
 * pairs the "mall/v1/proxy_seller_store" path with this presenter. A success response is parsed
 * into a list of SellerStore and passed on. An error passes null instead, so the view has to treat
 * null as a failed load.
 */
package com.weldatra.eg.buyer.proxy;

import com.weldatra.eg.buyer.base.mvp.BaseModel;
import com.weldatra.eg.buyer.base.mvp.BasePresenter;
import com.weldatra.eg.buyer.base.mvp.SimpleMode;
import com.weldatra.eg.buyer.search.SellerStore;
import com.weldatra.eg.buyer.utils.GsonUtils;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.List;

/**
 * 代理商店铺数据获取
 */

public class ProxyStoreListPresenter extends BasePresenter {
    private IProxyStoreListView iProxyStoreListView;

    public ProxyStoreListPresenter(IProxyStoreListView iProxyStoreListView) {
        super(iProxyStoreListView);
        this.iProxyStoreListView = iProxyStoreListView;
    }

    @Override
    public BaseModel bindModel() {
        // The model is built from the path string and this presenter, whose onSuccess and onError
        // overrides receive the outcome.
        return new SimpleMode("mall/v1/proxy_seller_store",this);
    }

    @Override
    public void onSuccess(String resposeResult) {
        // The anonymous TypeToken subclass keeps the generic List<SellerStore> type, which erasure
        // would otherwise drop before parsing.
        Type type = new TypeToken<List<SellerStore>>(){}.getType();
        List<SellerStore> data = GsonUtils.jsonToList(resposeResult, type);
        iProxyStoreListView.onProxyStoreList(data);
    }

    @Override
    public void onError(Throwable ex, boolean isOnCallback) {
        super.onError(ex, isOnCallback);
        // Runs after the base error handling; the same view callback gets null rather than a list.
        iProxyStoreListView.onProxyStoreList(null);
    }
}
