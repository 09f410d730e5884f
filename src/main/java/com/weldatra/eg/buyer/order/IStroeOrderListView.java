/*
 * Callback for an order list reply that carries the order state the request was made for, which
 * lets a view drop replies for other states.
 */
package com.weldatra.eg.buyer.order;

import com.weldatra.eg.buyer.base.mvp.BaseView;
import com.weldatra.eg.buyer.vo.StoreOrderform;

import java.util.List;

public interface IStroeOrderListView extends BaseView {
	void onStoreOrderList(int orderState, List<StoreOrderform> data);
}
