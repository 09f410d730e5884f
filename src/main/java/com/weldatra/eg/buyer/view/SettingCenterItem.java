/*
 * A settings row with a title, an info text, a picture and a right-side arrow, inflated from
 * item_setting and added as a child of this layout. The title can come from an unprefixed Text
 * attribute. Everything else is set through the methods, which mostly toggle visibility or set
 * content on the held child views.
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
 * 个人中心定制的item页
 * <p>功能描述:封装个人中心的相关控件，主要包括标题栏和右侧箭头，以及一些文字信息等
 **/
public class SettingCenterItem extends LinearLayout{

    private View rl_itemView;//整体布局view
    private TextView mTvTitle;//定义文字视图
    private TextView mTvInfo;//定义其他视图
    private ImageView mIvPic, mIvGo;//定义底层图片视图和右侧图片视图

    public SettingCenterItem(Context context) {
        this(context, null);
    }

    public SettingCenterItem(Context context, AttributeSet attrs) {
        super(context, attrs);
        // initView must come before initData, which writes the title into mTvTitle.
        initView();
        initData(context, attrs);
    }
    
    private void initData(Context context, AttributeSet attrs) {
    	// 代码创建时没有属性集
    	if (attrs == null) {
    		return;
    	}
    	// An unprefixed "Text" attribute, read as a string resource id; a literal string is taken as
    	// it is, and an absent one leaves the title empty.
    	int idTextValue = attrs.getAttributeResourceValue(null, "Text", 0);
    	mTvTitle.setText(idTextValue != 0 ? context.getResources().getText(idTextValue)
                .toString() : attrs.getAttributeValue(null, "Text"));
	}

	/**
     * 返回图片视图
     *  @return
     */
    public ImageView getImgView() {
        return mIvPic;
    }

    public void setInfo(String info) {
        mTvInfo.setText(info);
    }

    public void setImgInvisible() {
        // INVISIBLE keeps the arrow's space in the layout.
        mIvGo.setVisibility(View.INVISIBLE);
    }

    public void setImage(Bitmap bitmap) {
        mIvPic.setImageBitmap(bitmap);
    }
    
    public void setImgResource(int resId){
    	mIvPic.setImageResource(resId);
    }
    
    public void setTextSizeForSci(float size){
    	mTvInfo.setTextSize(size);
    }

    public void setOnClickListenerForRLRoot(OnClickListener listener) {
        // Clicks landing on the child go to the child's listener, and clicks elsewhere on this
        // view go to this view's own listener, so both receive the same one.
        rl_itemView.setOnClickListener(listener);
        this.setOnClickListener(listener);
    }

    public void setImageVisible() {
        mIvPic.setVisibility(View.VISIBLE);
    }

    public void setImageGone() {
        mIvPic.setVisibility(View.GONE);
    }

    public void setImageScaleType() {
        // FIT_XY stretches the picture to the view's bounds without keeping its aspect ratio.
        mIvPic.setScaleType(ImageView.ScaleType.FIT_XY);
    }

    private void initView() {
        // The layout is inflated without a parent and then added, so the child gets this
        // LinearLayout's default layout params rather than those declared on the layout's root
        // element.
        rl_itemView = View.inflate(getContext(), R.layout.item_setting, null);
        addView(rl_itemView);
        //获取文件控件对象
        mTvTitle = (TextView) rl_itemView.findViewById(R.id.tv_setting_title);
        mTvInfo = (TextView) rl_itemView.findViewById(R.id.tv_setting_info);
        mIvPic = (ImageView) rl_itemView.findViewById(R.id.iv_setting_head);
        mIvGo = (ImageView) rl_itemView.findViewById(R.id.iv_setting_go);
    }
}
