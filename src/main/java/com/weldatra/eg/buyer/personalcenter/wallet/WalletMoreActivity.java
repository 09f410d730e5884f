/*
 * Switches between today's and yesterday's performance fragments with a two-button radio group.
 * Each check change restyles both buttons and runs one fragment transaction. The picked fragment
 * is added on first use and shown after that, and the other one is hidden if it exists, so each
 * fragment is created at most once and keeps its state. initDara registers the listener before
 * checking the today button, and that order is what puts the today fragment on screen at the
 * start.
 */
package com.weldatra.eg.buyer.personalcenter.wallet;

import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.weldatra.eg.buyer.R;
import com.weldatra.eg.buyer.base.BaseActivity;
import com.weldatra.eg.buyer.utils.UIUtils;

import org.xutils.view.annotation.ViewInject;

/**
 * 钱包更多界面
 */
public class WalletMoreActivity extends BaseActivity implements RadioGroup.OnCheckedChangeListener {

	@ViewInject(R.id.ll_wallert_more_day)
	private RadioGroup container;
	@ViewInject(R.id.tv_wallet_all_sum)
	private TextView mAllSum;
	@ViewInject(R.id.today_sum)
	private RadioButton mTodaySum;
	@ViewInject(R.id.yestoday_sum)
	private RadioButton mYesTodaySum;
	/**
	 * Null until its tab is first picked; after that the same instance is only shown or hidden.
	 */
	TodayDetailFragment todayDetailFragment ;
	YesTodayDetailFragment yesTodayDetailFragment ;

	@Override
	public int successViewLayoutId() {
		return R.layout.activity_wallet_more;
	}

	@Override
	public void initSuccessView() {
		initDara();
	}

	private void initDara() {
		mTodaySum.setText("今日业绩统计");
		mYesTodaySum.setText("昨日业绩统计");
		container.setOnCheckedChangeListener(this);
		// Must follow setOnCheckedChangeListener, because checking first would leave the container
		// empty.
		mTodaySum.setChecked(true);
	}
	@Override
	public void onCheckedChanged(RadioGroup radioGroup, int Checked) {
		FragmentManager manager = getSupportFragmentManager();
		FragmentTransaction beginTransaction = manager.beginTransaction();
		switch (Checked) {
		case R.id.today_sum:
			mTodaySum.setBackgroundResource(R.drawable.class_btn_bg_hover);
			mTodaySum.setTextColor(UIUtils.getColor(R.color.text_red_color));
			mYesTodaySum.setBackgroundResource(R.drawable.class_btn_bg_normal);
			mYesTodaySum.setTextColor(UIUtils.getColor(R.color.text_huise_color));
			if (todayDetailFragment == null) {
				todayDetailFragment = new TodayDetailFragment();
				beginTransaction.add(R.id.wallet_more_container, todayDetailFragment);
			} else {
				beginTransaction.show(todayDetailFragment);
			}
			if (yesTodayDetailFragment != null) {
				beginTransaction.hide(yesTodayDetailFragment);
			}
			break;
		case R.id.yestoday_sum:
			mYesTodaySum.setBackgroundResource(R.drawable.class_btn_bg_hover);
			mYesTodaySum.setTextColor(UIUtils.getColor(R.color.text_red_color));
			mTodaySum.setBackgroundResource(R.drawable.class_btn_bg_normal);
			mTodaySum.setTextColor(UIUtils.getColor(R.color.text_huise_color));
			if (yesTodayDetailFragment == null) {
				yesTodayDetailFragment = new YesTodayDetailFragment();
				beginTransaction.add(R.id.wallet_more_container, yesTodayDetailFragment);
			} else {
				beginTransaction.show(yesTodayDetailFragment);
			}
			if (todayDetailFragment != null) {
				beginTransaction.hide(todayDetailFragment);
			}
			break;
		default:
			break;
		}
		// Committed once per change, after both the add/show step and the hide step are queued.
		beginTransaction.commit();
	}


}
