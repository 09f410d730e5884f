/*
 * Runs a verification-code button through a countdown. Each tick disables the TextView, greys it
 * and shows the whole seconds left; the finish restores the color, background, label and
 * clickability. With no view given, ticks and finish do nothing.
 */
package com.weldatra.eg.buyer.view;

import android.graphics.Color;
import android.os.CountDownTimer;
import android.widget.TextView;

import com.weldatra.eg.buyer.R;
import com.weldatra.eg.buyer.utils.UIUtils;

public class  TimeCount extends CountDownTimer {
	private TextView view;

	public TimeCount(long millisInFuture, long countDownInterval) {
		super(millisInFuture, countDownInterval);
	}
	public TimeCount(long millisInFuture, long countDownInterval, TextView view) {
		this(millisInFuture, countDownInterval);
		this.view = view;
	}

	@Override
	public void onTick(long millisUntilFinished) {// 计时过程
		if (null != view) {
			view.setClickable(false);//防止重复点击
			view.setTextColor(Color.rgb(143, 143, 143));
			view.setBackgroundResource(R.drawable.btn_dark_red_normal);
			// Integer division drops the remainder, so 59999 ms left shows as 59秒.
			view.setText(millisUntilFinished / 1000 + "秒");
		}
	}

	@Override
	public void onFinish() {// 计时完毕时触发
		if (null != view) {
			view.setTextColor(Color.WHITE);
			view.setBackgroundResource(R.drawable.btn_dark_yellow_selector);
			view.setText(UIUtils.getString(R.string.register_get_smscode));
			view.setClickable(true);
		}
	}
}
