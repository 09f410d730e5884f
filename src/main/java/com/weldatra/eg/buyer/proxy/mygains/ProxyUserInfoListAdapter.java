/*
 * Shows each entry of a ProxyInfo's package map as one row with a name and a count. The
 * constructor copies the map's keys and values into two parallel lists. The list position is the
 * index into both, and the adapter methods read from those lists.
 */
package com.weldatra.eg.buyer.proxy.mygains;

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
import java.util.Map;

public class ProxyUserInfoListAdapter extends BaseAdapter {
    private Context mContext;
    private List<String> mKey = new ArrayList<>();
    private List<Integer> mValue = new ArrayList<>();

    /**
     * datas must be non-null. Entries are copied in the map's own iteration order, and index i of
     * mKey always matches index i of mValue.
     */
    public ProxyUserInfoListAdapter(Context context, ProxyInfo datas) {
        this.mContext = context;
        Map<String, Integer> packageMap = datas.getPackageMap();
        if (packageMap != null) {
            for (Map.Entry<String, Integer> m : packageMap.entrySet()) {
                mKey.add(m.getKey());
                mValue.add(m.getValue());
            }
        }
    }

    public int getCount() {
        return mKey == null ? 0 : mKey.size();
    }
    /**
     * Returns only the key (the package name), not its count.
     */
    public Object getItem(int position) {
        return mKey.get(position);
    }
    public long getItemId(int position) {
        return position;
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled row view is reused; a new row is inflated only when none is offered.
        if (convertView == null)
            convertView = LayoutInflater.from(mContext).inflate(R.layout.proxy_userinfo_list, parent, false);
        TextView mPackageName = SuperViewHolder.get(convertView, R.id.package_name);
        TextView mPackageNumber = SuperViewHolder.get(convertView, R.id.package_number);
        mPackageName.setText(mKey.get(position));
        // The count is followed by "张", so an entry with value 3 shows "3张". A null value prints
        // as "null张".
        mPackageNumber.setText(String.valueOf(mValue.get(position)) + "张");
        return convertView;
    }
}
