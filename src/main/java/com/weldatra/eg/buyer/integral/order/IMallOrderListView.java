/*
 * Receives the order list fetched for one status. orderState is echoed back so receivers can drop
 * replies meant for another tab, and the list may be null.
 */
package com.weldatra.eg.buyer.integral.order;

import com.weldatra.eg.buyer.base.mvp.BaseView;

import java.util.List;

public interface IMallOrderListView extends BaseView {
    void onMallOrderList(int orderState, List<MallOrderform> mallOrderList);
}
