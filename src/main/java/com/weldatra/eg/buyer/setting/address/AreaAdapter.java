/*
 * Renders each Area in a list as a single text row showing its area name. SelectAddressActivity
 * gives it areaList and reuses it for every level, changing only the list contents.
 */
package com.weldatra.eg.buyer.setting.address;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.weldatra.eg.buyer.R;
import com.weldatra.eg.buyer.base.BaseBaseAdapter;
import com.weldatra.eg.buyer.base.SuperViewHolder;

import java.util.List;

public class AreaAdapter extends BaseBaseAdapter<Area> {

    public AreaAdapter(Context context, List<Area> list) {
        super(context, list);
    }

    @Override
    protected View initConvertView(int position, View convertView, ViewGroup parent) {

        // A recycled row is reused as is, and a new row is inflated only when the list has none to
        // give back.
        if(convertView == null){
            convertView = LayoutInflater.from(mContext).inflate(R.layout.only_tv, parent, false);
        }

        TextView mAreaName = SuperViewHolder.get(convertView, R.id.only_tv);
        // Only the name is bound, so a row reused from another position is fully overwritten here.
        mAreaName.setText(mDatas.get(position).getAreaname());

        return convertView;
    }
}
