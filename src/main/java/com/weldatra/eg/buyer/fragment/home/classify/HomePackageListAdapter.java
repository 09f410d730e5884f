/*
 * List adapter that draws SellerGoods as rows of the integral goods item layout. Each row shows a
 * picture, a name and a formatted price. Rows are recycled, child views are looked up through
 * SuperViewHolder, and the data comes from mDatas held by the base adapter. Tapping a row opens
 * the goods detail screen for that item.
 */
package com.weldatra.eg.buyer.fragment.home.classify;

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

public class HomePackageListAdapter extends BaseBaseAdapter<SellerGoods>  {

    public HomePackageListAdapter(Context context, List<SellerGoods> datas) {
        super(context, datas);
    }

    @Override
    protected View initConvertView(int position, View convertView, ViewGroup parent) {
        // A new layout is inflated only when convertView is null. A recycled row is reused as it
        // is, so every value shown must be set again for each position.
        if (convertView == null)
            convertView = View.inflate(mContext, R.layout.item_integral_goods, null);
        ImageView ivGoodPic = SuperViewHolder.get(convertView, R.id.item_integral_goodpic);
        TextView tvGoodName = SuperViewHolder.get(convertView, R.id.item_integral_goodname);
        TextView tvGoodDes = SuperViewHolder.get(convertView, R.id.item_integral_gooddes);
        TextView tvGoodPrice = SuperViewHolder.get(convertView, R.id.item_integral_goodprice);
        final SellerGoods sellerGoods = mDatas.get(position);
        // Builds the URL by plain concatenation: path "/img/" and name "a.png" give "/img/a.png".
        // A null part becomes the text "null".
        String imgUrl = sellerGoods.getImagePath() + sellerGoods.getImageName();
        ImageOptionsConfig.setImageSource(ivGoodPic, imgUrl);
        tvGoodName.setText(sellerGoods.getName());
        // Formats the price with StringFomatUtils, then inserts it into the price_money string
        // resource.
        tvGoodPrice.setText(UIUtils.getString(R.string.price_money, StringFomatUtils.formatNumber(sellerGoods.getPrice())));
        // The new listener replaces the one left on the recycled row. The final sellerGoods is
        // captured, so a tap opens the item at the current position.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes the whole SellerGoods object under the key good_bean.
                UIUtils.openActivity(mContext, GoodDetailActivity.class, "good_bean", sellerGoods);
            }
        });
        return convertView;
    }
}
