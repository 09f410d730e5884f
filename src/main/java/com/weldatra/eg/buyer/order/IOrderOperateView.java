/*
 * Callback for order operations that passes the presenter's tag, the order state and whether the
 * operation succeeded.
 */
package com.weldatra.eg.buyer.order;

import com.weldatra.eg.buyer.base.mvp.BaseView;

public interface IOrderOperateView extends BaseView{
	void onOrderOperateResult(String tag, int orderState,boolean rs);
}
