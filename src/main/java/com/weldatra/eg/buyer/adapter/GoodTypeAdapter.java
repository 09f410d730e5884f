/*
 * Builds list rows for a list of strings from the item_goodtype_lv layout, which holds a type
 * label and a FlowLayout. It reuses the recycled row whenever the list passes one.
 */
package com.weldatra.eg.buyer.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.weldatra.eg.buyer.R;
import com.weldatra.eg.buyer.base.BaseBaseAdapter;
import com.weldatra.eg.buyer.base.SuperViewHolder;
import com.weldatra.eg.buyer.utils.UIUtils;
import com.weldatra.eg.buyer.view.FlowLayout;

import java.util.List;

/**
 * Describer : ListView 多条目  分类界面的List条目
 */
public class GoodTypeAdapter extends BaseBaseAdapter<String> {

    public GoodTypeAdapter(Context context, List<String> datas) {
        super(context, datas);
    }

    @Override
    protected View initConvertView(int position, View convertView, ViewGroup parent) {
        if (convertView == null){
            // Inflates with the context from UIUtils.getContext() instead of mContext. There is no
            // parent, so the row's layout params come from the list when it is attached.
            convertView = View.inflate(UIUtils.getContext(), R.layout.item_goodtype_lv,null);
        }
        TextView tvType = SuperViewHolder.get(convertView, R.id.tv_goodtype_item_type);
        FlowLayout flowLayout = SuperViewHolder.get(convertView, R.id.fl_item_goodtype);
        return convertView;
    }
}
