/*
 * A selectable payment-style row inflated from item_paystyle, holding an icon, a style name, a
 * description and a check box. The text comes from the payname and des attributes or from
 * setTvName and setTvDes. The box starts unchecked and ignores its own clicks, so the selection is
 * kept in the box and read and written through isChecked and setChecked.
 */
package com.weldatra.eg.buyer.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.weldatra.eg.buyer.R;

/**
 * 自定义组合控件
 * 作用是将重复使用的一组组件抽取出来组合成新的组件使用
 */
public class PayStyleView extends LinearLayout {

	private ImageView mIvPic;
	private TextView mTvName;
	private TextView mTvDes;
	private CheckBox mCbStatus;
	private View rootView;

	public PayStyleView(Context context) {
		this(context, null);
	}

	public PayStyleView(Context context, AttributeSet attrs) {
		super(context, attrs);
		// The order matters: initData uses mTvName and mTvDes, which are only set once initView
		// has inflated the layout.
		initView();
		initData(context, attrs);
	}

	/**
	 * 初始化组合控件的内容
	 * 也可以在这里通过inflate 方法实现布局
	 */
	private void initView() {
		rootView = View.inflate(getContext(), R.layout.item_paystyle, this);
		mIvPic = (ImageView) rootView.findViewById(R.id.iv_item_paystyle_pic);
		mTvName = (TextView) rootView.findViewById(R.id.tv_item_paystyle_stylename);
		mTvDes = (TextView) rootView.findViewById(R.id.tv_item_paystyle_styledes);
		mCbStatus = (CheckBox) rootView.findViewById(R.id.cb_item_paystyle_paystyle);
		mCbStatus.setChecked(false);
		mCbStatus.setClickable(false);
		
	}

	/**
	 * 初始化组合控件中设定的自定义属性的内容
	 */
	private void initData(Context context, AttributeSet attrs) {
		// 代码创建时没有属性集
		if (attrs == null) {
			return;
		}
		
		// When the view is built in code there is no attribute set, and both texts stay as the
		// layout defines them; otherwise a missing attribute gives null.
		String payname = attrs.getAttributeValue(
				"http://schemas.android.com/apk/res/com.weldatra.eg.buyer",
				"payname");
		String des;
		des = attrs.getAttributeValue(
				"http://schemas.android.com/apk/res/com.weldatra.eg.buyer",
				"des");
		
		
		mTvName.setText(payname);
		mTvDes.setText(des);
		
	}

	public void setImageRource(int resId) {
		mIvPic.setImageResource(resId);
	}

	public void setRootViewOnClickListener(OnClickListener listener) {
		// View.inflate attached the layout to this view and returned it, so both calls set the
		// listener on the same object.
		rootView.setOnClickListener(listener);
		this.setOnClickListener(listener);
	}

	public boolean isChecked() {
		return mCbStatus.isChecked();
	}

	public void setChecked(boolean isChecked) {
		mCbStatus.setChecked(isChecked);
	}

	public void setTvDes(String desText) {
		mTvDes.setText(desText);
	}

	public void setTvName(String nameText) {
		mTvName.setText(nameText);
	}
}
