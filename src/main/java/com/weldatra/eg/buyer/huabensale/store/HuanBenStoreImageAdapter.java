/*
 * Fills one store row's goods grid. Each cell loads an image from the good's path and name joined
 * together and shows its price. A tap on the image reports the owning store's row index and the
 * cell index to ICartOperate.
 */
package com.weldatra.eg.buyer.huabensale.store;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.weldatra.eg.buyer.R;
import com.weldatra.eg.buyer.base.BaseBaseAdapter;
import com.weldatra.eg.buyer.base.SuperViewHolder;
import com.weldatra.eg.buyer.utils.ImageLoadHelper;

import java.util.List;

public class HuanBenStoreImageAdapter extends BaseBaseAdapter<HuanBenStoresInfo.StoreGoodsBean> {
    private HuanBenStoreAdapter.ICartOperate cartOperate;
    /**
     * Row index of the owning store in the outer list, fixed at construction; the outer adapter
     * rebuilds this adapter on each bind, so it matches the row being drawn.
     */
    private int storeposition;

    public HuanBenStoreImageAdapter(Context context, List<HuanBenStoresInfo.StoreGoodsBean> datas,
                                    HuanBenStoreAdapter.ICartOperate cartOperate, int storeposition) {
        super(context, datas);
        this.cartOperate = cartOperate;
        this.storeposition = storeposition;
    }

    @Override
    protected View initConvertView(final int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = View.inflate(mContext, R.layout.item_huanbenstore_image, null);
        }
        ImageView ivGoodPic = SuperViewHolder.get(convertView, R.id.iv_huanben_sgoods);
        TextView tvGoodPrice = SuperViewHolder.get(convertView, R.id.tv_huanben_good_price);

        HuanBenStoresInfo.StoreGoodsBean storeGoodsBean = mDatas.get(position);
        // Plain concatenation with no separator: path "a/b/" and name "c.jpg" give "a/b/c.jpg", so
        // any slash between them has to come from the data itself.
        String uri = storeGoodsBean.getImagePath() + storeGoodsBean.getImageName();
        ImageLoadHelper.displayImage(uri, ivGoodPic);
        // The double is appended by string concatenation, so 12.5 shows as "￥ 12.5" and 12 shows
        // as "￥ 12.0".
        tvGoodPrice.setText("￥ " + storeGoodsBean.getPrice());

        // The listener captures this cell's position and the fixed store index, so the callback
        // can look the good up again in the fragment's list.
        ivGoodPic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                cartOperate.onImageItem(storeposition, position);
            }
        });

        return convertView;
    }
}
