/*
 * Shows each cart entry as a single image row, loading its image URL through ImageOptionsConfig.
 */
package com.weldatra.eg.buyer.integral.cart;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.weldatra.eg.buyer.R;
import com.weldatra.eg.buyer.base.BaseBaseAdapter;
import com.weldatra.eg.buyer.base.SuperViewHolder;
import com.weldatra.eg.buyer.config.ImageOptionsConfig;

import java.util.List;

public class MallGoodImageListAdapter extends BaseBaseAdapter<MallCartDetail> {
    public MallGoodImageListAdapter(Context ctx, List<MallCartDetail> list) {
        super(ctx,list);
    }

    @Override
    protected View initConvertView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // Inflates only when no recycled view is given. A recycled view is reused, and its
            // ImageView is always rebound to the current entry's image.
            convertView = View.inflate(mContext, R.layout.item_image, null);
        }
        ImageView iv = SuperViewHolder.get(convertView,R.id.item_image);
        ImageOptionsConfig.setImageSource(iv,mDatas.get(position).getImageUrl());

        return convertView;
    }
}
