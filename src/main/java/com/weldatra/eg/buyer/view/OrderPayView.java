/*
 * A payment-option row built from order_pay_buy, holding an icon, a name, a description and a
 * check box whose state marks the chosen option. The name and description come from XML attributes
 * or from the setters. The box does not react to its own clicks, so callers set its state through
 * setChecked, for instance from a listener set with setRootViewOnClickListener.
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
public class OrderPayView extends LinearLayout {

	private ImageView mIvPic;
	private TextView mTvName;
	private TextView mTvDes;
	private CheckBox mCbStatus;
	private View rootView;

	public OrderPayView(Context context) {
		this(context, null);
	}

	public OrderPayView(Context context, AttributeSet attrs) {
		super(context, attrs);
		// initView must run first, because initData writes into the text views that initView looks
		// up.
		initView();
		initData(context, attrs);
	}

	/**
	 * 初始化组合控件的内容
	 * 也可以在这里通过inflate 方法实现布局
	 */
	private void initView() {
		rootView = View.inflate(getContext(), R.layout.order_pay_buy, this);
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
		
		// payname and des are read from the app namespace; an absent attribute yields null, which
		// is passed straight to setText.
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
		// rootView is this view itself, since View.inflate with a root returns that root.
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
