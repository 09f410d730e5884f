/*
 * Loads the goods-class list from "seller/v1/nnsale_goods_class_list" and reports it to
 * IQueryNnsaleGoodsView.onQueryNnsale, passing null whenever there is nothing usable.
 */
package com.weldatra.eg.buyer.huabensale;

import android.text.TextUtils;

import com.weldatra.eg.buyer.base.mvp.BaseModel;
import com.weldatra.eg.buyer.base.mvp.BasePresenter;
import com.weldatra.eg.buyer.base.mvp.SimpleMode;
import com.weldatra.eg.buyer.huabensale.sales2price.IQueryNnsaleGoodsView;
import com.weldatra.eg.buyer.store.fragment.goods.SellerGoodsClass;
import com.google.gson.Gson;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 查询商城商品列表
 * <p>
 * 
 *
 */
public class QueryNnsaleGoodsClassPresenter extends BasePresenter {

	private IQueryNnsaleGoodsView iQueryNnsaleGoodsView;

	public QueryNnsaleGoodsClassPresenter(IQueryNnsaleGoodsView iQueryNnsaleGoodsView) {
		super(iQueryNnsaleGoodsView);
		this.iQueryNnsaleGoodsView = iQueryNnsaleGoodsView;
	}

	@Override
	public BaseModel bindModel() {
		return new SimpleMode("seller/v1/nnsale_goods_class_list", this);
	}

	@Override
	public void onSuccess(String resposeResult) {

		// An empty body gives null at once, without parsing.
		if (TextUtils.isEmpty(resposeResult)) {

			iQueryNnsaleGoodsView.onQueryNnsale(null);
			return;
		}
		JSONObject object = null;
        try {
            object = new JSONObject(resposeResult);
            // A missing "code" or "obj" key, or a non-numeric code, throws JSONException.
            int code = object.getInt("code");
            String result = object.getString("obj");
			if (TextUtils.isEmpty(result)) {

				iQueryNnsaleGoodsView.onQueryNnsale(null);
				return;
			}
                // Only code 1 counts as success: the whole body is parsed again with Gson into
                // GoodsClass and its obj list is passed on, while e.g. {"code":0,"obj":"x"} gives
                // null.
                if (code == 1) {
                    GoodsClass goodsClass = new Gson().fromJson(resposeResult, GoodsClass.class);
                    List<SellerGoodsClass> dataclass = goodsClass.getObj();
                    iQueryNnsaleGoodsView.onQueryNnsale(dataclass);
                } else {
                    iQueryNnsaleGoodsView.onQueryNnsale(null);
                }
            } catch (JSONException e) {
            e.printStackTrace();
        }

	}

	@Override
	public void onError(Throwable ex, boolean isOnCallback) {
		// The view gets null before the base class handles the error.
		iQueryNnsaleGoodsView.onQueryNnsale(null);
		super.onError(ex, isOnCallback);
	}
}
