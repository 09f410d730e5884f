/*
 * Shown by WalletMoreActivity as the today tab. It supplies the today-detail layout id and injects
 * five text views for the day's totals; initSuccessView sets none of them.
 */
package com.weldatra.eg.buyer.personalcenter.wallet;

import android.widget.TextView;

import com.weldatra.eg.buyer.R;
import com.weldatra.eg.buyer.base.BaseFragment;

import org.xutils.view.annotation.ViewInject;

public class TodayDetailFragment extends BaseFragment {

	@ViewInject(R.id.tv_sum_people)
	private TextView mSumPeople;
	@ViewInject(R.id.tv_sum_store)
	private TextView mSumStore;
	@ViewInject(R.id.tv_today_turnover)
	private TextView mTurnover;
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

	}

}
