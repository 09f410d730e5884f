/*
 * Loads the store order list for one order state and hands the parsed result to the view.
 * bindModel ties the presenter to a SimpleMode for a fixed request path. onSuccess turns the JSON
 * response into a list of StoreOrderform and reports it together with the state this presenter was
 * created for.
 */
package com.weldatra.eg.buyer.order;

import android.text.TextUtils;

import com.weldatra.eg.buyer.base.mvp.BaseModel;
import com.weldatra.eg.buyer.base.mvp.BasePresenter;
import com.weldatra.eg.buyer.base.mvp.SimpleMode;
import com.weldatra.eg.buyer.utils.GsonUtils;
import com.weldatra.eg.buyer.vo.StoreOrderform;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.List;

public class StoreOrderListPresenter extends BasePresenter {
    /**
     * This is passed back with every result so the view can tell which state's list arrived.
     */
    private int orderState;
    private IStroeOrderListView iStroeOrderListView;

    public StoreOrderListPresenter(int orderState, IStroeOrderListView iStroeOrderListView) {
        super(iStroeOrderListView);
        this.orderState = orderState;
        this.iStroeOrderListView = iStroeOrderListView;
    }

    @Override
    public BaseModel bindModel() {
        return new SimpleMode("order/v1/store_order_list_new", this);
    }

    /**
     * 获取成功
     *
     * @param resposeResult
     */
    @Override
    public void onSuccess(String resposeResult) {
        if (!TextUtils.isEmpty(resposeResult)) {
            // The TypeToken keeps the generic element type, so Gson builds StoreOrderform elements
            // instead of untyped maps.
            Type type = new TypeToken<List<StoreOrderform>>() {
            }.getType();
            List<StoreOrderform> list = GsonUtils.jsonToList(resposeResult,
                    type);
            iStroeOrderListView.onStoreOrderList(orderState, list);
        } else {
            // A null or empty response is reported as a null list, not an empty one.
            iStroeOrderListView.onStoreOrderList(orderState, null);
        }
    }
}
