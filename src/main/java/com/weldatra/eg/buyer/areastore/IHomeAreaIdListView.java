/*
 * Callback through which the area store presenter delivers the raw JSON reply, or null on error.
 */
package com.weldatra.eg.buyer.areastore;

import com.weldatra.eg.buyer.base.mvp.BaseView;

public interface IHomeAreaIdListView extends BaseView {
	void showHomeAreaIdListResult(String result);
}
