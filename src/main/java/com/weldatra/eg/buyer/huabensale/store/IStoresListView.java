/*
 * Callback that receives the store list response text, empty after a failed load.
 */
package com.weldatra.eg.buyer.huabensale.store;

import com.weldatra.eg.buyer.base.mvp.BaseView;

public interface IStoresListView extends BaseView {
	void showHuaBenStoresList(String result);
}
