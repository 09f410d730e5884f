/*
 * Binds each MallGoods in the list to an item_mall_goods row showing its image, sales count,
 * space-free name and integral price. A row is inflated only when no recycled view is given, and
 * its child views are found through SuperViewHolder. Tapping a row opens MallGoodsDetailsActivity
 * with that goods object.
 */
package com.weldatra.eg.buyer.integral;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.weldatra.eg.buyer.R;
import com.weldatra.eg.buyer.base.BaseBaseAdapter;
import com.weldatra.eg.buyer.base.SuperViewHolder;
import com.weldatra.eg.buyer.utils.ImageLoadHelper;
import com.weldatra.eg.buyer.utils.StringFomatUtils;
import com.weldatra.eg.buyer.utils.UIUtils;

import java.util.List;

public class MallGoodsAdapter extends BaseBaseAdapter<MallGoods>{

	public MallGoodsAdapter(Context context, List<MallGoods> datas) {
		super(context, datas);
	}

	@Override
    protected View initConvertView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = View.inflate(mContext, R.layout.item_mall_goods, null);
		}
		
		ImageView ivGoodPic = SuperViewHolder.get(convertView, R.id.item_mall_goodpic);
		TextView tvGoodName = SuperViewHolder.get(convertView, R.id.item_mall_goodname);
		TextView tvGoodPrice = SuperViewHolder.get(convertView, R.id.item_mall_goodprice);
		TextView tvSaleCount = SuperViewHolder.get(convertView, R.id.tv_saleCount);

		final MallGoods mallGoods = mDatas.get(position);

		String uri = mallGoods.getImagePath() + mallGoods.getImageName();

		ImageLoadHelper.displayImage(uri,ivGoodPic);

		tvSaleCount.setText("销量  :  "+mallGoods.getSaleCount());

		// 去掉商品名称中的空格
		String name = "";
		// Splitting on single spaces and joining the pieces removes every space, so "Red  Tea Cup"
		// becomes "RedTeaCup"; a null name would throw here.
		String[] split = mallGoods.getName().split(" ");
		for (String string : split) {
			name = name+string;
		}

		tvGoodName.setText(name);
		tvGoodPrice.setText(UIUtils.getString(R.string.price_integral, StringFomatUtils.formatNumber(mallGoods.getPrice())));
		
		// The listener is set again on each bind, so a recycled row opens the item it currently
		// shows rather than the one it showed before.
		convertView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				UIUtils.openActivity(mContext, MallGoodsDetailsActivity.class, "good_bean", mallGoods);
			}
		});
		return convertView;
	}

}
