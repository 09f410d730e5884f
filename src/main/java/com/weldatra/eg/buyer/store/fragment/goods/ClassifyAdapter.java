/*
 * Binds the store's goods categories to a list of text rows and tracks which one is selected. The
 * selected row gets the hover background and normal text colour, and every other row gets the grey
 * style. A row click moves the selection, rebinds the rows and reports that category's id to the
 * registered listener, so the listener must be set before the user can click.
 */
package com.weldatra.eg.buyer.store.fragment.goods;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.weldatra.eg.buyer.R;
import com.weldatra.eg.buyer.base.BaseBaseAdapter;
import com.weldatra.eg.buyer.base.SuperViewHolder;
import com.weldatra.eg.buyer.utils.UIUtils;

import java.util.List;

/**
 * 描述： 商品分类的adapter
 */

public class ClassifyAdapter extends BaseBaseAdapter<SellerGoodsClass>{
    public void setClassifyItemClickListener(OnClassifyItemClickListener classifyItemClickListener) {
        this.classifyItemClickListener = classifyItemClickListener;
    }

    private OnClassifyItemClickListener classifyItemClickListener;
    /**
     * Starts at 0, so the first category is highlighted before any click; the fragment selects the
     * first category's id to match.
     */
    private int mCurrentPosition = 0;              //储存当前的位置
    public interface OnClassifyItemClickListener{
        void onitemClick(long classId);
    }
    public ClassifyAdapter(Context context, List<SellerGoodsClass> datas) {
        super(context, datas);
    }

    @Override
    protected View initConvertView(final int position, View convertView, ViewGroup parent) {
        // Recycled rows are reused as they come; both branches below set the background and text
        // colour, so no style from a row's previous position survives.
        if(convertView == null){
            convertView = View.inflate(mContext, R.layout.classfy_textview, null);
        }
        TextView classifyName = SuperViewHolder.get(convertView, R.id.classfy_textview);
        classifyName.setText(mDatas.get(position).getName());
        //两个状态
        if(mCurrentPosition == position){
            classifyName.setBackgroundResource(R.drawable.class_btn_bg_hover);

            classifyName.setTextColor(UIUtils.getColor(R.color.text_normal_color));
        } else {
            classifyName.setBackgroundResource(R.drawable.class_btn_bg_normal);

            classifyName.setTextColor(UIUtils.getColor(R.color.text_huise_color));
        }
        final int mPosition = position;
        //classfy_textview 点击事件
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Setting the position and then calling notifyDataSetChanged rebinds the visible
                // rows, which removes the old highlight and puts it on the clicked row before the
                // listener is told.
                mCurrentPosition = mPosition;
                notifyDataSetChanged();
                classifyItemClickListener.onitemClick(mDatas.get(mPosition).getId());
            }
        });

        return convertView;
    }
}
