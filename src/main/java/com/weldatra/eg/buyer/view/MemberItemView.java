/*
 * A composite item with an icon, a name, a count badge and an underline bar, built from
 * item_member and filled from XML attributes or setters. Selection goes through
 * setRootViewIsSelected and setRootViewNoSelected. These flip the selected state of the icon and
 * the badge, show or hide the underline, and keep the isChecked flag in step, so callers toggling
 * a group of items can read the state back through isChecked.
 */
package com.weldatra.eg.buyer.view;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.weldatra.eg.buyer.R;
import com.weldatra.eg.buyer.utils.UIUtils;

/**
 * 自定义组合控件
 * 作用是将重复使用的一组组件抽取出来组合成新的组件使用
 */
public class MemberItemView extends LinearLayout {

	private ImageView mIvPic;
	private TextView mTvName;
	private TextView mTvNum;
	private View rootView;
	private LinearLayout desView;
	private View bottomView;
	private boolean isChecked = false;

	public MemberItemView(Context context) {
		this(context, null);
	}

	public MemberItemView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView();
		initData(context, attrs);
	}

	/**
	 * 初始化组合控件的内容
	 */
	private void initView() {
		// With this view as the root, the inflated content is attached here and View.inflate
		// returns this view, so rootView and this are the same object.
		rootView = View.inflate(getContext(), R.layout.item_member, this);
		if (rootView != null) {
			desView = (LinearLayout) rootView
					.findViewById(R.id.ll_item_member_des);
			mIvPic = (ImageView) rootView
					.findViewById(R.id.iv_item_member_pic);
			mTvName = (TextView) rootView
					.findViewById(R.id.tv_item_member_text);
			mTvNum = (TextView) rootView.findViewById(R.id.tv_item_member_num);
			bottomView = rootView.findViewById(R.id.bottom_color);
		}
	}

	/**
	 * 初始化组合控件中设定的自定义属性的内容
	 */
	private void initData(Context context, AttributeSet attrs) {
		// 代码创建时没有属性集
		if (attrs == null) {
			return;
		}
		
		// Both values are read from the app namespace, and a missing attribute gives null.
		String memberName = attrs.getAttributeValue(
				"http://schemas.android.com/apk/res/com.weldatra.eg.buyer",
				"membername");
		String memberNum;
		memberNum = attrs.getAttributeValue(
				"http://schemas.android.com/apk/res/com.weldatra.eg.buyer",
				"membernum");
		
		
		if (mTvName != null) {
			mTvName.setText(memberName);
		}
		if (mTvNum != null) {
			// An empty or absent count hides the badge with GONE, so it takes no space.
			if(TextUtils.isEmpty(memberNum)){
				mTvNum.setVisibility(View.GONE);
			}else{
				mTvNum.setText(memberNum);
			}
		}
		
	}

	public void setImageRource(int resId) {
		mIvPic.setImageResource(resId);
	}

	public void setRootViewOnClickListener(OnClickListener listener) {
		rootView.setOnClickListener(listener);
		this.setOnClickListener(listener);
	}

	public void setTvName(String nameText) {
		mTvName.setText(nameText);
	}
	
	public void setNameTextColor(int color){
		mTvName.setTextColor(color);
	}

	public void setRootViewIsSelected() {
		mIvPic.setSelected(true);
		mTvNum.setSelected(true);
		bottomView.setVisibility(View.VISIBLE);
		isChecked = true;
	}

	public void setRootViewNoSelected() {
		mIvPic.setSelected(false);
		mTvNum.setSelected(false);
		// INVISIBLE rather than GONE keeps the underline's space, so the item does not change size
		// between the two states.
		bottomView.setVisibility(View.INVISIBLE);
		isChecked = false;
	}

	public void setMemberNum(String num) {
		mTvNum.setText(num);
	}
	
	public boolean isChecked(){
		return isChecked;
	}
	
	/**
	 * 设置店铺ticon的背景
	 * @param resid
	 */
	public void setShopsNumBackground(int resid){
		mTvNum.setBackgroundResource(resid);
	}
	
	/**
	 * 设置评论等tip的文字颜色
	 * @param color
	 */
	public void setShopsNumTextColor(int color){
		// The argument is a color resource id resolved here, unlike setNameTextColor, which takes
		// a color value.
		mTvNum.setTextColor(UIUtils.getResources().getColor(color));
	}
	
	/**
	 * 设置评论等tip不可见状态
	 */
	public void setShopsNumInVisibility(){
		mTvNum.setVisibility(View.GONE);
	}
	/**
	 * 设置评论等tip可见状态
	 */
	public void setShopsNumVisibility(){
		mTvNum.setVisibility(View.VISIBLE);
	}
	
	/**
	 * Each component runs from 0 to 255; for example, (255, 0, 0) gives opaque red.
	 */
	public void setUnderLineColor(int r,int g,int b){
		bottomView.setBackgroundColor(Color.rgb(r, g, b));
	}
	
	public void setDesViewParam(LinearLayout.LayoutParams params){
		desView.setLayoutParams(params);
	}
	/**
	 * The cast requires desView's parent to be a LinearLayout.
	 */
	public LinearLayout.LayoutParams getDesViewParams(){
		return (LinearLayout.LayoutParams) desView.getLayoutParams();
	}
	
	public void setUnderLineWidth(int width){
		// The width is in pixels; the existing params object from inflation is changed and set
		// again, so the view is laid out anew.
		ViewGroup.LayoutParams layoutParams = bottomView.getLayoutParams();
		layoutParams.width=width;
		bottomView.setLayoutParams(layoutParams);
	}
	
}
