/*
 * Renders one row per store: the store name above a grid of that store's goods. Each grid gets its
 * own image adapter that knows the row position. A tap on the name reports the row position to
 * onStoreItem. A tap on a good's image goes through the inner adapter to onImageItem with both
 * positions, so the callback can index back into the same list.
 */
package com.weldatra.eg.buyer.huabensale.store;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.weldatra.eg.buyer.R;
import com.weldatra.eg.buyer.base.BaseBaseAdapter;
import com.weldatra.eg.buyer.base.SuperViewHolder;
import com.weldatra.eg.buyer.view.MyGridView;

import java.util.ArrayList;
import java.util.List;

public class HuanBenStoreAdapter extends BaseBaseAdapter<HuanBenStoresInfo> {
	/**
	 * Overwritten on every bind with the current store's goods, so it only ever holds the last row
	 * drawn.
	 */
	private List<HuanBenStoresInfo.StoreGoodsBean> storeGoods = new ArrayList<>();

	private ICartOperate cartOperate;

	public interface ICartOperate {
		void onImageItem(int storeposition, int goodposition);

		void onStoreItem(int position);
	}

	public HuanBenStoreAdapter(Context context, List<HuanBenStoresInfo> datas, ICartOperate cartOperate) {
		super(context, datas);
		this.cartOperate = cartOperate;
	}

	@Override
	protected View initConvertView(final int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = View.inflate(mContext, R.layout.item_huanbensales_1, null);
		}
		TextView tvStoreName = SuperViewHolder.get(convertView, R.id.tv_storename);
		MyGridView gridView = SuperViewHolder.get(convertView, R.id.gradview_huaben_sales);

		HuanBenStoresInfo huanBenStoresInfo = mDatas.get(position);

		storeGoods = huanBenStoresInfo.getStoreGoods();
		// A fresh grid adapter is built on every bind, recycled views included, so a reused row
		// never keeps the previous store's goods or row index.
		HuanBenStoreImageAdapter huanBenStoreImageAdapter = new HuanBenStoreImageAdapter(mContext, storeGoods, cartOperate, position);
		gridView.setAdapter(huanBenStoreImageAdapter);
		huanBenStoreImageAdapter.notifyDataSetChanged();
		tvStoreName.setText(huanBenStoresInfo.getName());
		tvStoreName.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				cartOperate.onStoreItem(position);
			}
		});

		return convertView;
	}
}
