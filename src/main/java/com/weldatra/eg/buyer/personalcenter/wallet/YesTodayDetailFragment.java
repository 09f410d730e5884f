/*
 * Fragment that inflates the today-detail layout and sets only the heading label text in
 * initSuccessView; the other injected TextViews keep their layout text, as nothing here writes to
 * them.
 */
package com.weldatra.eg.buyer.personalcenter.wallet;

import android.widget.TextView;

import com.weldatra.eg.buyer.R;
import com.weldatra.eg.buyer.base.BaseFragment;

import org.xutils.view.annotation.ViewInject;

public class YesTodayDetailFragment extends BaseFragment {

	@ViewInject(R.id.today)
	private TextView mToday;

	@ViewInject(R.id.tv_sum_people)
	private TextView mSumPeople;

	@ViewInject(R.id.tv_today_turnover)
	private TextView mTurnover;

	@ViewInject(R.id.tv_sum_store)
	private TextView mSumStore;

	@ViewInject(R.id.tv_withdrawal)
	private TextView mWithdrawal;

	@ViewInject(R.id.tv_store_fen)
	private TextView mStoreFee;

	@Override
	public Integer getSuccessViewLayoutId() {

		return R.layout.fragment_today_detail;
	}

	@Override
	public void initSuccessView() {
		mToday.setText("昨日营业额:");

	}
}
