/*
 * Fetches the points-mall orders of one status and hands them to an IMallOrderListView. It echoes
 * the status it was built with so the receiver can ignore lists meant for other tabs.
 */
package com.weldatra.eg.buyer.integral.order;

import android.text.TextUtils;

import com.weldatra.eg.buyer.base.mvp.BaseModel;
import com.weldatra.eg.buyer.base.mvp.BasePresenter;
import com.weldatra.eg.buyer.base.mvp.SimpleMode;
import com.weldatra.eg.buyer.utils.GsonUtils;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class MallOrderListPresenter extends BasePresenter {

    private IMallOrderListView iMallOrderListView;
    private int orderState;

    public MallOrderListPresenter(IMallOrderListView iMallOrderListView, int orderState) {
        super(iMallOrderListView);
        this.iMallOrderListView = iMallOrderListView;
        this.orderState = orderState;
    }

    @Override
    public BaseModel bindModel() {
        return new SimpleMode("mall/v1/mall_orderform_list_new", this);
    }

    @Override
    public void onSuccess(String resposeResult) {
        System.out.println(resposeResult);
        // An empty body, an empty obj field or any code other than 1 all report a null list. Only
        // code 1 with a non-empty obj is parsed.
        if(TextUtils.isEmpty(resposeResult)){
            iMallOrderListView.onMallOrderList(orderState, null);
        }else {
            try {
                JSONObject object = new JSONObject(resposeResult);
                int code = object.getInt("code");
                // getInt and getString throw JSONException when code or obj is absent, which lands
                // in the catch below.
                String dataJsonString = object.getString("obj");
                if (TextUtils.isEmpty(dataJsonString))
                    iMallOrderListView.onMallOrderList(orderState, null);
                else {
                    if (code == 1) {
                        // The anonymous TypeToken subclass keeps the generic element type, so Gson
                        // builds MallOrderform items rather than untyped maps.
                        Type type = new TypeToken<List<MallOrderform>>() {
                        }.getType();
                        List<MallOrderform> list = GsonUtils.jsonToList(dataJsonString, type);
                        iMallOrderListView.onMallOrderList(orderState, list);
                    } else {
                        iMallOrderListView.onMallOrderList(orderState, null);
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }
}
