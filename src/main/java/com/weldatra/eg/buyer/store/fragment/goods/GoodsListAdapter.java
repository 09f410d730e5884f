/*
 * Binds each SellerGoods to a store goods row showing its picture, name, description, formatted
 * price and sales count. The image address joins the goods' image path and image name with no
 * separator and loads it through ImageOptionsConfig. Tapping a row opens GoodDetailActivity with
 * that row's SellerGoods passed under "good_bean".
 */
package com.weldatra.eg.buyer.store.fragment.goods;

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
 * 描述： 店铺首页商品ListView的Adapter
 */

public class GoodsListAdapter extends BaseBaseAdapter<SellerGoods> {
    public GoodsListAdapter(Context context, List<SellerGoods> datas) {
        super(context, datas);
    }

    @Override
    protected View initConvertView(int position, View convertView, ViewGroup parent) {
        // A view is inflated only when none is recycled; every field below is overwritten on each
        // bind.
        if (convertView == null){
            convertView = View.inflate(mContext, R.layout.item_store_detail_goods,null);
        }
        ImageView ivGoodPic = SuperViewHolder.get(convertView,R.id.item_integral_goodpic);             //商品图片
        TextView  tvGoodName = SuperViewHolder.get(convertView,R.id.item_integral_goodname);           //商品名称
        TextView  tvGoodDes  = SuperViewHolder.get(convertView,R.id.item_integral_gooddes);            //商品描述
        TextView  tvGoodPrice = SuperViewHolder.get(convertView,R.id.item_integral_goodprice);         //商品价格
        TextView  tvVolume  = SuperViewHolder.get(convertView,R.id.item_sales_volume);                 //商品销量

        // Captured as final so that the click listener, which is set again on every bind, opens
        // the goods now bound to this possibly recycled row rather than an earlier one.
        final SellerGoods sellerGoods = mDatas.get(position);      //商品信息
        //图片显示
        String uri = sellerGoods.getImagePath()+ sellerGoods.getImageName();
        ImageOptionsConfig.setImageSource(ivGoodPic, uri);

        //设置商品名称
        tvGoodName.setText(sellerGoods.getName());
        //设置商品的描述
        tvGoodDes.setText(sellerGoods.getDescription());
        //商品价格
        tvGoodPrice.setText(UIUtils.getString(R.string.price_money,StringFomatUtils.formatNumber(sellerGoods.getPrice())));
        //商品销量
        tvVolume.setText(UIUtils.getString(R.string.gooddetail_goodsales,sellerGoods.getSaleCount()));

        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UIUtils.openActivity(mContext, GoodDetailActivity.class,"good_bean",sellerGoods);
            }
        });

        return convertView;
    }
}
