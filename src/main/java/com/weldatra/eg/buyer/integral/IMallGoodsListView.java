/*
 * View callback that receives a class id and a goods-list result string.
 */
package com.weldatra.eg.buyer.integral;

import com.weldatra.eg.buyer.base.mvp.BaseView;

public interface IMallGoodsListView extends BaseView {

	public void showMallGoodsListView(long classId, String result);

}
