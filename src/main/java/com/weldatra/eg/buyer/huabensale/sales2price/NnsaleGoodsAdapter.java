/*
 * Binds each SellerGoods to a grid cell showing the image, bold name, sales count, store name and
 * formatted price. A tap on the image opens GoodDetailActivity with that item. A tap on the store
 * name calls ICartOperate.onShopItem with the cell's position, and the host looks the item up in
 * its own list.
 */
package com.weldatra.eg.buyer.huabensale.sales2price;

import android.content.Context;
import android.text.TextPaint;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.weldatra.eg.buyer.R;
import com.weldatra.eg.buyer.base.BaseBaseAdapter;
import com.weldatra.eg.buyer.base.SuperViewHolder;
import com.weldatra.eg.buyer.goodsdetail.GoodDetailActivity;
import com.weldatra.eg.buyer.search.SellerGoods;
import com.weldatra.eg.buyer.utils.ImageLoadHelper;
import com.weldatra.eg.buyer.utils.StringFomatUtils;
import com.weldatra.eg.buyer.utils.UIUtils;

import java.util.List;

/**
 * 商品列表适配器
 */
public class NnsaleGoodsAdapter extends BaseBaseAdapter<SellerGoods> {

    /**
     * Host callback for store-name taps; FirstGoodsFragment passes itself.
     */
    private ICartOperate cartOperate;

    public NnsaleGoodsAdapter(Context context, List<SellerGoods> datas,ICartOperate cartOperate) {
        super(context, datas);
        this.cartOperate = cartOperate;
    }

    @Override
    protected View initConvertView(final int position, View convertView, ViewGroup parent) {
        // Recycled cells are reused, and their child views are fetched through SuperViewHolder.get
        // on every bind.
        if (convertView == null) {
            convertView = View.inflate(mContext, R.layout.item_nnsale_goods_list, null);
        }
        ImageView ivGoodPic = SuperViewHolder.get(convertView, R.id.item_integral_goodpic);
        TextView tvGoodName = SuperViewHolder.get(convertView, R.id.item_integral_goodname);
        TextView tvGoodSales = SuperViewHolder.get(convertView, R.id.item_integral_sales);
        TextView tvGoodPrice = SuperViewHolder.get(convertView, R.id.item_integral_goodprice);
        TextView tvGoodStoreName = SuperViewHolder.get(convertView, R.id.item_integral_storename);

        final SellerGoods nnsaleGoods = mDatas.get(position);

        // The URL is the image path and the file name joined directly, with no separator added.
        String uri = nnsaleGoods.getImagePath()+ nnsaleGoods.getImageName();
        ImageLoadHelper.displayImage(uri, ivGoodPic);
        tvGoodName.setText(nnsaleGoods.getName());
        TextPaint tPaint = tvGoodName.getPaint();
        // Set on the TextView's own paint on every bind, so recycled cells stay bold.
        tPaint.setFakeBoldText(true);
        tvGoodSales.setText("销量  :  " + nnsaleGoods.getSaleCount());
        tvGoodStoreName.setText(nnsaleGoods.getStoreName());

        //格式化价格
        tvGoodPrice.setText(UIUtils.getString(R.string.price_money, StringFomatUtils.formatNumber(nnsaleGoods.getPrice())));
        // Listeners are set again on every bind, so recycled cells act on their current item and
        // position.
        ivGoodPic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UIUtils.openActivity(mContext, GoodDetailActivity.class, "good_bean", nnsaleGoods);
            }
        });
        tvGoodStoreName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the position is passed, so the host must read from the same list that backs
                // this adapter.
                cartOperate.onShopItem(position);
            }
        });
        return convertView;
    }

    public interface ICartOperate{
        void onShopItem(int position);
    }
}
