/*
 * Binds each SellerGoods in a shared list to a grid cell with picture, name, description and
 * formatted price, and opens the goods detail screen on tap. The owning screens fill the list and
 * call notifyDataSetChanged after changing it.
 */
package com.weldatra.eg.buyer.goodsdetail.shop;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.weldatra.eg.buyer.R;
import com.weldatra.eg.buyer.base.BaseBaseAdapter;
import com.weldatra.eg.buyer.base.SuperViewHolder;
import com.weldatra.eg.buyer.config.ImageOptionsConfig;
import com.weldatra.eg.buyer.goodsdetail.GoodDetailActivity;
import com.weldatra.eg.buyer.search.SellerGoods;
import com.weldatra.eg.buyer.utils.StringFomatUtils;
import com.weldatra.eg.buyer.utils.UIUtils;

import java.util.List;

/**
 * 商店中商品列表
 * 
 *
 */
public class GoodsListAdapter extends BaseBaseAdapter<SellerGoods> {

	public GoodsListAdapter(Context context, List<SellerGoods> datas) {
		super(context, datas);
	}

	@Override
	protected View initConvertView(int position, View convertView, ViewGroup parent) {

		// Only a null convertView is inflated; a recycled cell keeps its old contents until the
		// fields below are set again.
		if (convertView == null) {
			convertView = View.inflate(mContext, R.layout.item_integral_goods, null);
		}
		ImageView ivGoodPic = SuperViewHolder.get(convertView, R.id.item_integral_goodpic);
		TextView tvGoodName = SuperViewHolder.get(convertView, R.id.item_integral_goodname);
		TextView tvGoodDes = SuperViewHolder.get(convertView, R.id.item_integral_gooddes);
		TextView tvGoodPrice = SuperViewHolder.get(convertView, R.id.item_integral_goodprice);

		final SellerGoods sellerGoods = mDatas.get(position);
		// Path and file name are joined with no separator, e.g. "img/goods/" + "a.jpg" gives
		// "img/goods/a.jpg", so any slash between them must already be in the path.
		String uri = sellerGoods.getImagePath() + sellerGoods.getImageName();
		ImageOptionsConfig.setImageSource(ivGoodPic, uri);
		tvGoodName.setText(sellerGoods.getName());
		tvGoodDes.setText(sellerGoods.getDescription());
		tvGoodPrice.setText(UIUtils.getString(R.string.price_money, StringFomatUtils.formatNumber(sellerGoods.getPrice())));// 价格

		// Set on every call so a recycled cell opens the goods it now shows; the whole SellerGoods
		// is passed as the "good_bean" extra.
		convertView.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				UIUtils.openActivity(mContext, GoodDetailActivity.class, "good_bean", sellerGoods);
			}
		});

		return convertView;
	}

}
