/*
 * A tile with an image above a text label, inflated from my_imagetext_linearlayout into this
 * layout. The image comes from a drawable id or a URL, and the label comes from setText.
 */
package com.weldatra.eg.buyer.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.weldatra.eg.buyer.R;
import com.weldatra.eg.buyer.conf.ImageLoaderConfig;
import com.weldatra.eg.buyer.utils.ImageLoadHelper;

/**
 * @ClassName: MyImageTextLinearLayout
 * @Description: 自定义布局组件，上部是图片，下部是文字，用于首页的分类显示
 */
public class MyImageTextLinearLayout extends LinearLayout {

	private ImageView mImgView = null;
	private TextView mTextView = null;
	private OnClickListener onClickListener;
	
	private Context mContext;
	

	/**
	 * This is the only constructor, so the view is created from XML or with an explicit attribute
	 * set.
	 */
	public MyImageTextLinearLayout(Context context, AttributeSet attrs) {
		super(context, attrs);

		View view = LayoutInflater.from(context).inflate(R.layout.my_imagetext_linearlayout, this, true);
		mContext = context;
		mImgView = (ImageView) view.findViewById(R.id.iv_mylinearlayout);
		mTextView = (TextView) view.findViewById(R.id.tv_mylinearlayout);
		
		
	}
	
	
	public void setImageById(int id){
		mImgView.setImageDrawable(getResources().getDrawable(id));
	}
	public void setImageByUrl(String url){
		// The image is loaded by ImageLoadHelper, using the options ImageLoaderConfig gives for
		// the stored context.
		ImageLoadHelper.displayImage(url, mImgView, ImageLoaderConfig.getHomeClassOption(mContext));
	}
	
	public void setText(String text){
		mTextView.setText(text);
	}
	public void setTextSize(float size){
		mTextView.setTextSize(size);
	}

	/**
	 * The parameter type is the nested OnClickListener interface below, not View.OnClickListener,
	 * and the listener is only kept in the field.
	 */
	public void setOnClickListener(OnClickListener onClickListener) {
		this.onClickListener = onClickListener;
	}

	

	/* 点击事件 */
	private interface OnClickListener {
		void OnClickListener();
	}

}
