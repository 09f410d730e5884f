/*
 * Binds each ClassifyDatas entry to a cell with its image and name; tapping a cell opens
 * NnsaleGoodsAcitivity with the entry's id under "good_bean", so the target screen receives only
 * the id, not the object.
 */
package com.weldatra.eg.buyer.huabensale;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.weldatra.eg.buyer.R;
import com.weldatra.eg.buyer.base.BaseBaseAdapter;
import com.weldatra.eg.buyer.base.SuperViewHolder;
import com.weldatra.eg.buyer.exchangestore.ClassifyDatas;
import com.weldatra.eg.buyer.huabensale.sales2price.NnsaleGoodsAcitivity;
import com.weldatra.eg.buyer.utils.ImageLoadHelper;
import com.weldatra.eg.buyer.utils.UIUtils;

import java.util.List;

public class ReClassifyAdapter extends BaseBaseAdapter<ClassifyDatas> {

    public ReClassifyAdapter(Context context, List<ClassifyDatas> datas) {
        super(context, datas);
    }

    @Override
    protected View initConvertView(int position, View convertView, ViewGroup parent) {

        // Only a null convertView is inflated; recycled cells are rebound below.
        if (convertView == null) {
            convertView = View.inflate(mContext, R.layout.item_reclassify_datas, null);
        }
        ImageView ivGoodPic = SuperViewHolder.get(convertView, R.id.item_reclassify_goodpic);
        TextView tvGoodName = SuperViewHolder.get(convertView, R.id.item_reclassify_goodname);
        final ClassifyDatas reClassifyDatas = mDatas.get(position);
        String uri = reClassifyDatas.getImageUrl();
        // The image is loaded from getImageUrl as a complete address, unlike GoodsListAdapter,
        // which joins path and name.
        ImageLoadHelper.displayImage(uri, ivGoodPic);

        tvGoodName.setText(reClassifyDatas.getName());

        // Rebinding the listener on every call keeps a recycled cell pointing at its current
        // entry.
        convertView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                UIUtils.openActivity(mContext, NnsaleGoodsAcitivity.class, "good_bean", reClassifyDatas.getId());
            }
        });

        return convertView;
    }

}
