/*
 * Lists classification names and marks one row, the one at mCurrentPosition, as selected. A tap on
 * a row moves the mark there, redraws the list and passes the tapped position to the registered
 * listener, which the hosting screen uses to load that class.
 */
package com.weldatra.eg.buyer.exchangestore;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.weldatra.eg.buyer.R;
import com.weldatra.eg.buyer.base.BaseBaseAdapter;
import com.weldatra.eg.buyer.base.SuperViewHolder;
import com.weldatra.eg.buyer.utils.UIUtils;

import java.util.List;

public class ClassifyDatasAdapter extends BaseBaseAdapter<ClassifyDatas> {
	/**
	 * Starts at 0, so the first row shows as selected before any tap.
	 */
	private int mCurrentPosition=0;
	private OnClassifyItemClickListener classifyItemClickListener;
	public void setClassifyItemClickListener(
			OnClassifyItemClickListener classifyItemClickListener) {
		this.classifyItemClickListener = classifyItemClickListener;
	}

	public ClassifyDatasAdapter(Context context, List<ClassifyDatas> datas) {
		super(context, datas);
	}

	@Override
	protected View initConvertView(final int position, View convertView, ViewGroup parent) {
		
		if (convertView == null){
			convertView = View.inflate(mContext, R.layout.textview, null);	
		}
		TextView classifyName = SuperViewHolder.get(convertView, R.id.textview);
		classifyName.setText(mDatas.get(position).getName());
		// Both branches set the background and the text color, so a recycled row never keeps the
		// selected look from another position.
		if(mCurrentPosition==position){
			classifyName.setBackgroundResource(R.drawable.bg_classify_lv1_checked);
			classifyName.setTextColor(UIUtils.getColor(R.color.Yellow));
		}
		else{
			classifyName.setBackgroundColor(UIUtils.getColor(R.color.app_color));
			classifyName.setTextColor(UIUtils.getColor(R.color.text_blank_color));
		}
		final int mPosition=position;
		convertView.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// The mark is moved and the list redrawn before the listener runs. The listener
				// must already be set, since it is called without a null check.
				mCurrentPosition=mPosition;
				ClassifyDatasAdapter.this.notifyDataSetChanged();
				classifyItemClickListener.onitemClick(mPosition);
			}
		});
		
		return convertView;
	}

	public interface OnClassifyItemClickListener {
		void onitemClick(int position); 
	}
	
}
