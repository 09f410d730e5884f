/*
 * Lists search history terms, each row showing the term and a delete icon whose tap reports the
 * row's position to an OnDeleteListener.
 */
package com.weldatra.eg.buyer.search;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.weldatra.eg.buyer.R;
import com.weldatra.eg.buyer.base.BaseBaseAdapter;
import com.weldatra.eg.buyer.base.SuperViewHolder;

import java.util.List;

public class HistoryAdapter extends BaseBaseAdapter<String> {
    public HistoryAdapter(Context context, List<String> datas) {
        super(context, datas);
    }

    @Override
    protected View initConvertView(final int position, View convertView, ViewGroup parent) {
        // Recycled rows keep their inflated layout; only the text and the click listener are set
        // again.
        if (null == convertView) {
            convertView = View.inflate(mContext, R.layout.item_history, null);
        }
        TextView tvName = SuperViewHolder.get(convertView, R.id.tv_item_history_name);
        ImageView ivDelete = SuperViewHolder.get(convertView, R.id.iv_item_history_delete);
        tvName.setText(mDatas.get(position));

        final int mPosition = position;
        // A fresh listener per bind means a recycled row reports its current position, not the one
        // it was first built for.
        ivDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onDeleteListener.ondelete(mPosition);
            }
        });
        return convertView;
    }

    /**
     * Set by SearchActivity when it creates the adapter.
     */
    private OnDeleteListener onDeleteListener;

    public interface OnDeleteListener {
        void ondelete(int position);
    }

    public void setOnDeleteListener(OnDeleteListener onDeleteListener) {
        this.onDeleteListener = onDeleteListener;
    }
}
