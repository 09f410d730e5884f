/*
 * Adapts a caller-supplied list to a ListView: count, item and id come from that list, and getView
 * hands the row build to the subclass's initConvertView. The list is kept by reference, not
 * copied, so callers change it and then call notifyDataSetChanged.
 */
package com.weldatra.eg.buyer.base;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.List;

/**
 * List adapter over the caller's own list; subclasses only build the row view.
 */
public abstract class BaseBaseAdapter<T> extends BaseAdapter {
    protected Context mContext;
    protected List<T> mDatas;

    public BaseBaseAdapter(Context context, List<T> datas) {
        mContext = context;
        mDatas = datas;
    }

    @Override
    public int getCount() {
        // A null list shows as an empty list instead of failing.
        return mDatas == null ? 0 : mDatas.size();
    }

    @Override
    public T getItem(int position) {
        return mDatas.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position serves as the id, so ids shift when rows are inserted or removed.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        return initConvertView(position, convertView, parent);
    }

    protected abstract View initConvertView(int position, View convertView, ViewGroup parent);
}
