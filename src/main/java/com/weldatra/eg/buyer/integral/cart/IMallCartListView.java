/*
 * View contract that receives the cart entries parsed by MallCartListPresenter.
 */
package com.weldatra.eg.buyer.integral.cart;

import com.weldatra.eg.buyer.base.mvp.BaseView;

import java.util.List;

public interface IMallCartListView extends BaseView {
    public void onMallCartListData(List<MallCartDetail> list);
}
