/*
 * Binds each store of a shared list to a reused row view and opens the store's detail screen on
 * tap. Child views come from SuperViewHolder, which caches them in the row's tag. The tap passes
 * the store id, its name and the whole store object in a Bundle.
 */
package com.weldatra.eg.buyer.search.shop;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.weldatra.eg.buyer.R;
import com.weldatra.eg.buyer.base.BaseBaseAdapter;
import com.weldatra.eg.buyer.base.SuperViewHolder;
import com.weldatra.eg.buyer.config.ImageOptionsConfig;
import com.weldatra.eg.buyer.search.SellerStore;
import com.weldatra.eg.buyer.store.StoreDetailActivity;
import com.weldatra.eg.buyer.utils.UIUtils;

import java.util.List;

/**
 * 店铺列表（搜索结果、区域店铺），点击进入店铺详情
 */
public class ShopsListAdapter extends BaseBaseAdapter<SellerStore> {

    public ShopsListAdapter(Context context, List<SellerStore> datas) {
        super(context, datas);
    }

    @Override
    protected View initConvertView(int position, View convertView, ViewGroup parent) {
        // A row is inflated only when there is none to recycle; a recycled row keeps its cached
        // child views.
        if (convertView == null) {
            convertView = View.inflate(mContext, R.layout.item_search_shopslist, null);
        }
        ImageView storeImg = SuperViewHolder.get(convertView, R.id.item_search_shopslist_shoppic);
        TextView storeName = SuperViewHolder.get(convertView, R.id.item_search_shopslist_name);
        TextView storeAddress = SuperViewHolder.get(convertView, R.id.item_search_shopslist_address);

        // final so the click listener captures the store of this bind.
        final SellerStore sellerStore = mDatas.get(position);
        ImageOptionsConfig.setImageSource(storeImg, sellerStore.getImageUrl());
        storeName.setText(sellerStore.getName());
        storeAddress.setText(sellerStore.getAddress());
        // Set on every bind so a recycled row opens the store it now shows.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                // putLong unboxes getId(), so the store must have an id.
                bundle.putLong("store_id", sellerStore.getId());
                bundle.putString("store_name", sellerStore.getName());
                bundle.putSerializable("store_bean", sellerStore);
                UIUtils.openActivity(mContext, StoreDetailActivity.class, bundle);
            }
        });
        return convertView;
    }
}
