/*
 * A settings row that inflates R.layout.item_presenter into itself and exposes setters for its
 * icon, info text, trailing arrow image and click handling. The constructor inflates first and
 * then reads the title from the XML attributes, because that read writes into a view found during
 * inflation. Callers change the row only through these methods; the icon view is the only inner
 * view handed out, through getImgView.
 */
package com.weldatra.eg.buyer.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.weldatra.eg.buyer.R;

/**
 * 设置界面自定义条目
 */
public class SettingIconItem extends LinearLayout {
	private ImageView mIvPic;// 条目图标
	private TextView mTvTitle;// 条目名称组件
	private ImageView mIvGo;

	private  TextView mTvInfo;
	/**
	 * Root of the inflated layout, added as this LinearLayout's child; all four inner views are
	 * looked up inside it.
	 */
	private View rl_itemView;

	public SettingIconItem(Context context, AttributeSet attrs){
		super(context, attrs);
		
		// initView must run before initData, which writes into mTvTitle.
		initView();
		initData(context, attrs);
	}

	
	
	public SettingIconItem(Context context) {
		this(context,null);
	}
	
	//利用 自定义控件的属性，，设置自定义的标题
	private void initData(Context context, AttributeSet attrs) {
		// 代码中直接创建时没有属性
		if (attrs == null) {
			return;
		}
		// Reads the "Text" attribute with no namespace as a resource reference. A plain literal or
		// a missing attribute yields the default 0, and the title keeps the layout's own text.
		int textId = attrs.getAttributeResourceValue(null, "Text", 0);
		if (textId == 0) {
			return;
		}

		mTvTitle.setText(context.getResources().getText(textId).toString());
		
		
	}

	
	public ImageView getImgView(){
		return mIvPic;
	}

	public void setInfo(String info){
		mTvInfo.setText(info);
	}

	public void setImgInvisible(){
		mIvGo.setVisibility(View.INVISIBLE);
	}

	public void setImage(Bitmap bitmap){
		mIvPic.setImageBitmap(bitmap);
	}

	public  void setImgResource(int id){
		mIvPic.setImageResource(id);
	}

	public void setTextSizeForSci(float size){
		mTvInfo.setTextSize(size);
	}


	public void setOnClickListenerForRLRoot(OnClickListener listener){
		// The listener goes on both the inner root and this wrapper, so a tap on either one fires
		// it.
		rl_itemView.setOnClickListener(listener);
		setOnClickListener(listener);
	}



	public void setImageVisible(){
		mIvPic.setVisibility(View.VISIBLE);
	}
	public void setImageGone(){mIvPic.setVisibility(View.GONE);}
	public void setImageScaleType(){
		mIvPic.setScaleType(ImageView.ScaleType.FIT_XY);
	}

    private void initView() {
        rl_itemView = View.inflate(getContext(), R.layout.item_presenter, null);
        addView(rl_itemView);
        mIvPic = (ImageView) rl_itemView.findViewById(R.id.iv_presenter_head);
        mTvTitle = (TextView) rl_itemView.findViewById(R.id.tv_presenter_text);
        mTvInfo = (TextView) rl_itemView.findViewById(R.id.tv_presenter_info);
        mIvGo = (ImageView) rl_itemView.findViewById(R.id.iv_presenter_go);

    }
}
