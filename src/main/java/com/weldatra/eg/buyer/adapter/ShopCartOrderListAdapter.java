/*
 * Shows an order's goods, one read-only row per StoreCartDetail, with its image, name, price and
 * quantity. The price is formatted through the payorder_money string resource.
 */
package com.weldatra.eg.buyer.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.weldatra.eg.buyer.R;
import com.weldatra.eg.buyer.base.BaseBaseAdapter;
import com.weldatra.eg.buyer.base.SuperViewHolder;
import com.weldatra.eg.buyer.cart.StoreCartDetail;
import com.weldatra.eg.buyer.config.ImageOptionsConfig;

import java.util.List;

/**
 * Describer : 订单信息列表
 */

public class ShopCartOrderListAdapter extends BaseBaseAdapter<StoreCartDetail> {
    public ShopCartOrderListAdapter(Context context, List<StoreCartDetail> datas) {
        super(context, datas);
    }

    @Override
    protected View initConvertView(int position, View convertView, ViewGroup parent) {
        if(convertView == null){
            convertView = View.inflate(mContext, R.layout.item_goodinfo, null);
        }
        ImageView ivGoodPic = SuperViewHolder.get(convertView, R.id.buynow_goodpic);
        TextView tvGoodName = SuperViewHolder.get(convertView, R.id.buynow_goodname);
        TextView tvGoodPrice = SuperViewHolder.get(convertView, R.id.buynow_goodprice);
        TextView tvGoodNumber = SuperViewHolder.get(convertView, R.id.buynow_goodnumber);

        // Each bind reads the item at this position and overwrites every field, so a recycled row
        // shows no data from its previous item.
        StoreCartDetail storeCartDetail = mDatas.get(position);
        ImageOptionsConfig.setImageSource(ivGoodPic,storeCartDetail.getImageUrl());
        tvGoodName.setText(storeCartDetail.getGoodsName());
        // getString formats the price argument into the payorder_money resource, so any text
        // around the amount comes from the resource and not from this code.
        tvGoodPrice.setText(mContext.getString(R.string.payorder_money,storeCartDetail.getGoodsPrice()));
        // The quantity shows with an x prefix, e.g. a count of 3 becomes x3.
        tvGoodNumber.setText("x"+storeCartDetail.getGoodsCount());
        return convertView;
    }
}
