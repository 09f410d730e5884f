/*
 * Adapter that binds each seller store to a reused row view and opens the store detail screen when
 * the row is tapped. Rows read the store from the base adapter's mDatas and the distance from a
 * separate list at the same position, and both lists are owned by the caller. A tap packs the
 * store's id, name and the store object itself into a Bundle for StoreDetailActivity.
 */
package com.weldatra.eg.buyer.nearby;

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
import com.weldatra.eg.buyer.utils.StringFomatUtils;
import com.weldatra.eg.buyer.utils.UIUtils;

import java.util.List;

/**************************************************************************
 *  Description : 店铺列表展示
***************************************************************************/
public class ShopListAdapter extends BaseBaseAdapter<SellerStore> {
	/**
	 * Held by reference, not copied, so entries the caller appends are seen on the next
	 * notifyDataSetChanged; it must hold at least as many entries as mDatas.
	 */
	private List<Integer> distances;

	public ShopListAdapter(Context mContext, List<SellerStore> datas,List<Integer> distances) {
		super(mContext, datas);
		this.distances=distances;
	}
	
	@Override
	protected View initConvertView(int position, View convertView,
			ViewGroup parent) {
		// A recycled row is reused as it is, so every field below is set again on each bind to
		// overwrite the previous store's values.
		if(convertView == null) {
			convertView = View.inflate(mContext, R.layout.item_shoplist, null);
		}
		
		ImageView storeImg = SuperViewHolder.get(convertView, R.id.nearby_store_img);//门店图片
		TextView storeName = SuperViewHolder.get(convertView, R.id.nearby_store_name);//门店名称
		TextView storeDistance = SuperViewHolder.get(convertView, R.id.nearby_store_distance);//距离
		TextView storeSalesCount = SuperViewHolder.get(convertView, R.id.nearby_store_salescount);//月销量
        TextView storeMainProject = SuperViewHolder.get(convertView, R.id.nearby_store_mainProject);
		TextView storePhone = SuperViewHolder.get(convertView,R.id.nearby_store_phone );
		
		final SellerStore sellerStore=mDatas.get(position);
		ImageOptionsConfig.setImageSource(storeImg, sellerStore.getImageUrl());
		storeName.setText(sellerStore.getName());
		// Reads the distance at the same index as the store; if distances is shorter than mDatas,
		// this throws IndexOutOfBoundsException.
		storeDistance.setText(StringFomatUtils.formatDistance(distances.get(position)));
		storeMainProject.setText(sellerStore.getDescription());
		storePhone.setText(sellerStore.getPhone());
		// The listener is replaced on every bind, so a recycled row always opens the store it
		// currently shows rather than the store it showed before.
		convertView.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Bundle bundle=new Bundle();
				// The detail screen reads the id, name and full store under these keys; the store
				// object must be Serializable for putSerializable.
				bundle.putLong("store_id", sellerStore.getId());//门店ID
				bundle.putString("store_name", sellerStore.getName());//门店名称
				bundle.putSerializable("store_bean", sellerStore);
				UIUtils.openActivity(mContext, StoreDetailActivity.class,bundle);
			}
		});
		return convertView;
	}



}
