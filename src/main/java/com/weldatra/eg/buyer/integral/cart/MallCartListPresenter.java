/*
 * Binds a SimpleMode to the "mall/v1/mall_cart_detail" path with this presenter as its callback
 * target and turns the response into MallCartDetail entries for IMallCartListView.
 */
package com.weldatra.eg.buyer.integral.cart;

import com.weldatra.eg.buyer.base.mvp.BaseModel;
import com.weldatra.eg.buyer.base.mvp.BasePresenter;
import com.weldatra.eg.buyer.base.mvp.SimpleMode;
import com.weldatra.eg.buyer.utils.GsonUtils;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.List;

public class MallCartListPresenter extends BasePresenter {

    private IMallCartListView iMallCartListView;

    public MallCartListPresenter(IMallCartListView view) {
        super(view);
        iMallCartListView = view;
    }

    @Override
    public BaseModel bindModel() {
        return new SimpleMode("mall/v1/mall_cart_detail",this);
    }

    @Override
    public void onSuccess(String resposeResult) {
        // The anonymous TypeToken subclass keeps the generic List<MallCartDetail> type, so Gson
        // builds typed elements instead of plain maps; the resulting list goes to the view without
        // a null check.
        Type type = new TypeToken<List<MallCartDetail>>() {}.getType();
        List<MallCartDetail> data = (List<MallCartDetail>) GsonUtils.jsonToList(resposeResult, type);

        iMallCartListView.onMallCartListData(data);
    }
}
