/*
 * List adapter that shows one row per KuaidiCode, displaying only its company name.
 * initConvertView inflates the single-text-view row layout when the list offers no recycled view
 * and otherwise reuses the view it is given. It then looks up the text view and writes the company
 * of the item at that position.
 */
package com.weldatra.eg.buyer.kuaidi;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.weldatra.eg.buyer.R;
import com.weldatra.eg.buyer.base.BaseBaseAdapter;
import com.weldatra.eg.buyer.base.SuperViewHolder;

import java.util.List;

public class ShipAdapter extends BaseBaseAdapter<KuaidiCode> {

    public ShipAdapter(Context mContext, List<KuaidiCode> mDatas) {
        super(mContext, mDatas);
    }

    @Override
    protected View initConvertView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.only_tv, parent, false);
        }
        TextView mAreaName = SuperViewHolder.get(convertView, R.id.only_tv);
        mAreaName.setText(mDatas.get(position).getCompany());
        return convertView;
    }
}
