/*
 * Shows parallel label and value lists as rows, one per label; every row after the first adds a
 * unit suffix to its value.
 */
package com.weldatra.eg.buyer.personalcenter.fans;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.weldatra.eg.buyer.R;
import com.weldatra.eg.buyer.base.SuperViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * 代理人列表中的头部数据显示的adapter
 */

public class FansTotalInfoListAdapter extends BaseAdapter {
    private Context mContext;
    /**
     * The constructor replaces this with the caller's list; FansActivity refills that list and
     * then calls notifyDataSetChanged.
     */
    private List<String> mKey = new ArrayList<String>();
    private List<String> mValue = new ArrayList<String>();

    /**
     * constructer
     *
     * @param mContext
     * @param mKey
     * @param mValue
     */
    public FansTotalInfoListAdapter(Context mContext, List<String> mKey, List<String> mValue) {
        this.mContext = mContext;
        this.mKey = mKey;
        this.mValue = mValue;

    }

    @Override
    public int getCount() {
        // The row count is the number of labels, so mValue must hold at least as many entries or
        // getView fails at the missing index.
        return mKey.size() == 0 ? 0 : mKey.size();
    }

    @Override
    public Object getItem(int position) {
        return mKey.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.proxy_userinfo_list, parent, false);
        }
        TextView mPackageName = SuperViewHolder.get(convertView, R.id.package_name);
        TextView mPackageNumber = SuperViewHolder.get(convertView, R.id.package_number);
        mPackageName.setText(mKey.get(position));
        // Row 0 is the total and shows its value bare; later rows append the unit, e.g. a value of
        // 3 at row 2 shows as 3 followed by the suffix.
        if (position == 0) {
            mPackageNumber.setText(mValue.get(position));
        } else {
            mPackageNumber.setText(mValue.get(position) + "张");
        }
        return convertView;
    }
}
