/*
 * Binds each UserFans in the list to an item_fans_list row that shows the name, the formatted
 * mobile number and the formatted date.
 */
package com.weldatra.eg.buyer.personalcenter.fans;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.weldatra.eg.buyer.R;
import com.weldatra.eg.buyer.base.BaseBaseAdapter;
import com.weldatra.eg.buyer.base.SuperViewHolder;
import com.weldatra.eg.buyer.utils.StringFomatUtils;

import java.util.List;

public class FansListAdapter extends BaseBaseAdapter<UserFans> {
    public FansListAdapter(Context context, List<UserFans> datas) {
        super(context, datas);
    }

    @Override
    protected View initConvertView(int position, View convertView, ViewGroup parent) {
        // A recycled row is reused as it is; a new row is inflated only when none is passed in.
        if (convertView == null) {
            convertView = View.inflate(mContext, R.layout.item_fans_list, null);
        }
        TextView fansName = SuperViewHolder.get(convertView, R.id.item_fans_name);
        TextView fansPhone = SuperViewHolder.get(convertView, R.id.item_fans_phone);
        TextView fansTime = SuperViewHolder.get(convertView, R.id.item_fans_time);
        ImageView view=SuperViewHolder.get(convertView, R.id.item_fans_right);
        UserFans user = mDatas.get(position);
        // A fan with no name gets a masked placeholder, so the row never keeps the name left in a
        // recycled view.
        if (user.getName() != null) {

            fansName.setText(user.getName());
        } else {
            fansName.setText("***");
        }
        // The phone number and the date are shown through StringFomatUtils formatters rather than
        // as raw values.
        fansPhone.setText(StringFomatUtils.formatMobileStr(user.getUserName()));
        fansTime.setText(StringFomatUtils.formatYMD(user.getTime()));
        return convertView;
    }
}
