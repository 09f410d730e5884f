/*
 * Fetches the cart as a flat item list through SimpleMode. On success it parses the response with
 * Gson into a List of StoreCartDetail and passes that list to the ICartListView given at
 * construction.
 */
package com.weldatra.eg.buyer.cart;

import com.weldatra.eg.buyer.base.mvp.BaseModel;
import com.weldatra.eg.buyer.base.mvp.BasePresenter;
import com.weldatra.eg.buyer.base.mvp.SimpleMode;
import com.weldatra.eg.buyer.utils.GsonUtils;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.List;

public class ShopCartListPresenter extends BasePresenter {
    private ICartListView  iCartListView;
    public ShopCartListPresenter( ICartListView iCartListView) {
        super(iCartListView);
        this.iCartListView = iCartListView;
    }

    @Override
    public BaseModel bindModel() {
        return new SimpleMode("order/v1/store_cart", this);
    }

    @Override
    public void onSuccess(String resposeResult) {
        // The anonymous TypeToken subclass keeps the generic element type at runtime, so Gson
        // builds StoreCartDetail objects rather than maps.
        Type type = new TypeToken<List<StoreCartDetail>>() {}.getType();
        List<StoreCartDetail> cartList = (List<StoreCartDetail>) GsonUtils.jsonToList(resposeResult,type);
        iCartListView.onCartList(cartList);
    }
}
