/*
 * Fetches the cart grouped by store through SimpleMode. On success it parses the response with
 * Gson into a List of StoreCartList, each holding its own StoreCartDetail list, and passes it to
 * the IShopListView. The parsed type comes from a TypeToken, so the element type survives erasure.
 */
package com.weldatra.eg.buyer.cart;

import com.weldatra.eg.buyer.base.mvp.BaseModel;
import com.weldatra.eg.buyer.base.mvp.BasePresenter;
import com.weldatra.eg.buyer.base.mvp.SimpleMode;
import com.weldatra.eg.buyer.utils.GsonUtils;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.List;

public class ShopListPresenter extends BasePresenter {
    private IShopListView iShopListView;
    public ShopListPresenter(IShopListView iShopListView) {
        super(iShopListView);
        this.iShopListView = iShopListView;
    }

    @Override
    public BaseModel bindModel() {
        return new SimpleMode("order/v1/store_cart_new", this);
    }

    @Override
    public void onSuccess(String resposeResult) {
        Type type = new TypeToken<List<StoreCartList>>() {}.getType();
        List<StoreCartList> cartList = (List<StoreCartList>) GsonUtils.jsonToList(resposeResult,type);
        iShopListView.onCartList(cartList);
    }
}
