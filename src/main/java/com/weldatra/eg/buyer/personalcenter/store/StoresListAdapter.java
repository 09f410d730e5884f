/*
 * Binds each SellerStore to a row of the fans-list layout, showing the store name, a formatted
 * phone number and a formatted add time. Recycled rows are reused, and their text views are found
 * through SuperViewHolder.
 */
package com.weldatra.eg.buyer.personalcenter.store;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.weldatra.eg.buyer.R;
import com.weldatra.eg.buyer.base.BaseBaseAdapter;
import com.weldatra.eg.buyer.base.SuperViewHolder;
import com.weldatra.eg.buyer.search.SellerStore;
import com.weldatra.eg.buyer.utils.StringFomatUtils;

import java.util.List;

public class StoresListAdapter extends BaseBaseAdapter<SellerStore> {

    /**
     * 构造方法
     *
     * @param context
     * @param datas
     */
    public StoresListAdapter(Context context, List<SellerStore> datas) {
        super(context, datas);
    }

    @Override
    protected View initConvertView(int position, View convertView, ViewGroup parent) {
        if (convertView == null)
            convertView = View.inflate(mContext, R.layout.item_fans_list, null);

        //获取子条目中的组件
        TextView fansNameTv = SuperViewHolder.get(convertView, R.id.item_fans_name);

        TextView fansPhoneTv = SuperViewHolder.get(convertView, R.id.item_fans_phone);

        TextView fansTimeTv = SuperViewHolder.get(convertView, R.id.item_fans_time);

        // The position indexes the activity's list directly, so the list must not shrink while
        // rows are shown.
        SellerStore sellerStore = mDatas.get(position);

        fansNameTv.setText(sellerStore.getName());
        // Phone and timestamp formatting rules live in StringFomatUtils.
        fansPhoneTv.setText(StringFomatUtils.formatMobileStr(sellerStore.getPhone()));
        fansTimeTv.setText(StringFomatUtils.formatHMS(sellerStore.getAddTimeStamp()));

        return convertView;
    }
}
