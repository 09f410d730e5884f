/*
 * Supplies one image row per StoreCartDetail and loads that item's image URL into the row's
 * ImageView through ImageOptionsConfig. A row layout is inflated only when the list passes no
 * recycled view.
 */
package com.weldatra.eg.buyer.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.weldatra.eg.buyer.R;
import com.weldatra.eg.buyer.base.BaseBaseAdapter;
import com.weldatra.eg.buyer.base.SuperViewHolder;
import com.weldatra.eg.buyer.cart.StoreCartDetail;
import com.weldatra.eg.buyer.config.ImageOptionsConfig;

import java.util.List;

/**
 * Describer : 商品信息图片轮播
 */
public class GoodImageListAdapter extends BaseBaseAdapter<StoreCartDetail> {

    public GoodImageListAdapter(Context context, List<StoreCartDetail> datas) {
        super(context, datas);
    }

    @Override
    protected View initConvertView(int position, View convertView, ViewGroup parent) {
        if(convertView == null){
            convertView = View.inflate(mContext, R.layout.item_image, null);
        }
        // The view is looked up on the recycled or new row alike, so a reused row is given the
        // current position's URL.
        ImageView iv = SuperViewHolder.get(convertView, R.id.item_image);
        ImageOptionsConfig.setImageSource(iv,mDatas.get(position).getImageUrl());
        return  convertView;
    }
}
