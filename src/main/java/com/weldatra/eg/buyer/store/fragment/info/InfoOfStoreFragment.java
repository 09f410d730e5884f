/*
 * Shows a seller store's address, phone number and description, taken from the SellerStore passed
 * in the fragment arguments under "store_bean", and hides rows that have no data. The views are
 * bound through xUtils ViewInject. initSuccessView reads the argument before initData fills the
 * views from it. Tapping the phone number places a call, and tapping report shows a fixed notice
 * through ShowInfo.
 */
package com.weldatra.eg.buyer.store.fragment.info;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.weldatra.eg.buyer.R;
import com.weldatra.eg.buyer.base.BaseFragment;
import com.weldatra.eg.buyer.search.SellerStore;

import org.xutils.view.annotation.ViewInject;

public class InfoOfStoreFragment extends BaseFragment implements View.OnClickListener {
	@ViewInject(R.id.store_detail_storeinfo_address)
	private TextView mTvAddress;
	@ViewInject(R.id.store_detail_storeinfo_phone)
	private TextView mTvPhone;
	@ViewInject(R.id.store_detail_storeinfo_time)
	private TextView mTvTime;
	@ViewInject(R.id.store_detail_storeinfo_report)
	private TextView mTvReport;
	@ViewInject(R.id.rl_phone)
	private RelativeLayout mRlPhone;
	@ViewInject(R.id.tv_jianjie)
	private TextView mJianJie;
	@ViewInject(R.id.ll_jianjie)
	private LinearLayout mLlJianjie;
	@ViewInject(R.id.ll_leixin)
	private LinearLayout mLlLeixin;
	@ViewInject(R.id.tv_leixin)
	private TextView mLeiXin;

	private SellerStore sellerStore;

	@Override
	public Integer getSuccessViewLayoutId() {
		return R.layout.fragment_store_detail_storeinfo;
	}

	@Override
	public void initSuccessView() {
		// The arguments must hold a SellerStore under "store_bean". With no arguments this line
		// throws, and with no such entry sellerStore is null and initData throws.
		sellerStore = (SellerStore) getArguments().getSerializable("store_bean");
		initData();
	}

	private void initData() {
		// The time row and the type row further down are hidden in every case, whatever the store
		// data holds.
		mTvTime.setVisibility(View.GONE);
		mTvAddress.setText(sellerStore.getAddress());
		// TextUtils.isEmpty treats null and "" alike, so the whole phone row is hidden for either.
		// The text is still set below.
		if (TextUtils.isEmpty(sellerStore.getPhone())) {
			mRlPhone.setVisibility(View.GONE);
		}
		if (TextUtils.isEmpty(sellerStore.getDescription())) {
			mLlJianjie.setVisibility(View.GONE);
		}
		mTvPhone.setText(sellerStore.getPhone());
		mJianJie.setText(sellerStore.getDescription());

		mLlLeixin.setVisibility(View.GONE);

		mTvPhone.setOnClickListener(this);
		mTvReport.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			// The number is read back from the view's text, so it is whatever initData put there.
			// ACTION_CALL dials directly rather than opening the dialer, and it needs the
			// CALL_PHONE permission.
			case R.id.store_detail_storeinfo_phone:
				Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" 
						+ mTvPhone.getText().toString()));
				startActivity(intent);
				break;
			case R.id.store_detail_storeinfo_report:
				ShowInfo("该功能暂未开放");
				break;
			default:
				break;
		}
	}
}
