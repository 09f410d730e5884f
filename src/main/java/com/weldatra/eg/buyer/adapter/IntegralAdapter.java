/*
 * Supplies three-column table rows for a list of strings. It inflates table_three_column_322
 * against the list and looks up the first, second and third column text views.
 */
package com.weldatra.eg.buyer.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.weldatra.eg.buyer.R;
import com.weldatra.eg.buyer.base.BaseBaseAdapter;
import com.weldatra.eg.buyer.base.SuperViewHolder;

import java.util.List;

public class IntegralAdapter extends BaseBaseAdapter<String> {

    public IntegralAdapter(Context context, List<String> datas) {
        super(context, datas);
    }

    @Override
    public View initConvertView(int position, View convertView, ViewGroup parent) {
        // Inflating with the parent but with attachToRoot false keeps the layout root's params,
        // while leaving it to the list to attach the row.
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.table_three_column_322, parent, false);
        }

        TextView tvFirst = SuperViewHolder.get(convertView, R.id.column_first);
        TextView tvSecond = SuperViewHolder.get(convertView, R.id.column_second);
        TextView tvThird = SuperViewHolder.get(convertView, R.id.column_third);

        return convertView;
    }
}
